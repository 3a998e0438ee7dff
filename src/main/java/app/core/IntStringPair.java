/*
 * A mutable pair of an integer code and a text label.
 */
package app.core;

public class IntStringPair {

   public int code;
   public String label;

   public IntStringPair(int code, String label) {
      this.code = 0;
      this.label = "";
      this.code = code;
      this.label = label;
   }

   /**
    * The label stays an empty string rather than null.
    */
   public IntStringPair(int code) {
      this.code = 0;
      this.label = "";
      this.code = code;
   }
}
