/*
 * Items sort by name, and compare as equal when either name or the other item is null.
 */
package app.core;

public class NamedItem implements Comparable{
	
	public String name;
    public String tag;
	public String label;
    
	@Override
	public int compareTo(Object p1){
		NamedItem p=(NamedItem) p1;
		if(name!=null&&p!=null&&p.name!=null){
			return name.compareTo(p.name);
		}else{
			return 0;
		}
	}
	
}
