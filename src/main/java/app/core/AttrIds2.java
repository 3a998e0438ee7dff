/*
 * Constant tables of attribute resource ids grouped into named int arrays. Within every array the
 * values are in ascending order. The final keyword fixes each array reference but not its
 * elements, so a write into any element is seen by every reader.
 */
package app.core;

/** The attribute resource IDs. */
public final class AttrIds2 {

  /**
   * Seven entries. The last value, 2130969407, is also the only entry of rippleAttrs.
   */
  public static final int[] sizeAttrs = new int[] {
      2130968656, 2130968667, 2130968669, 2130969070, 2130969311, 2130969407, 2130969786
  };

  public static final int[] paddingAttrs = new int[] {
      2130968657, 2130969101, 2130969104, 2130969537
  };

  /**
   * An entry's position is its index, so inserting a value here shifts the index of every later
   * entry in this array.
   */
  public static final int[] textAttrs = new int[] {
      2130968576, 2130968578, 2130968579, 2130968771, 2130968772, 2130968935, 2130969316,
      2130969432, 2130969478, 2130969479, 2130969483, 2130969608, 2130969642
  };

  public static final int[] colorAttrs = new int[] {
      2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780
  };

  public static final int[] rippleAttrs = new int[] {
      2130969407
  };

  public static final int[] shapeAttrs = new int[] {
      2130969037, 2130969038, 2130969039, 2130969040, 2130969041
  };

  public static final int[] dividerAttrs = new int[] {
      2130968808, 2130969087
  };

  public static final int[] gravityAttrs = new int[] {
      2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931
  };

  public static final int[] scrollAttrs = new int[] {
      2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
      2130969329
  };

  /**
   * Three entries: two in the 168xxxxx range, like the first entries of layoutAttrs and viewAttrs,
   * followed by one in the 213xxxxx range.
   */
  public static final int[] fontAttrs = new int[] {
      16843958, 16844159, 2130969242
  };

  /**
   * The 28 values run without gaps from 2130969379 to 2130969406.
   */
  public static final int[] styleAttrs = new int[] {
      2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
      2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
      2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
      2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406
  };

  public static final int[] marginAttrs = new int[] {
      2130968900, 2130969049, 2130969318
  };

  /**
   * The eleven values run without gaps from 2130969139 to 2130969149.
   */
  public static final int[] shadowAttrs = new int[] {
      2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
      2130969146, 2130969147, 2130969148, 2130969149
  };

  public static final int[] borderAttrs = new int[] {
      2130968783, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606,
      2130969607, 2130969624
  };

  public static final int[] iconAttrs = new int[] {
      2130969493, 2130969494, 2130969495
  };

  public static final int[] layoutAttrs = new int[] {
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665,
      2130968666, 2130968955, 2130969505, 2130969525, 2130969625, 2130969626
  };

  public static final int[] animAttrs = new int[] {
      2130969571, 2130969572
  };

  public static final int[] cardAttrs = new int[] {
      2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515
  };

  public static final int[] buttonAttrs = new int[] {
      2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592,
      2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598
  };

  /**
   * Sixteen entries, with the 168xxxxx values ahead of the 213xxxxx ones, matching the ascending
   * order used in every array.
   */
  public static final int[] viewAttrs = new int[] {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
      16843107, 16843108, 16843692, 16844165, 2130969026, 2130969035, 2130969683, 2130969711
  };
}
