/*
 * Serializable named group of PicItem entries, with public fields that are not checked.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

public class Section implements Serializable
{

public String name;
public List<PicItem> items;

}
