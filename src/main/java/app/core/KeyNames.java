/*
 * Static holder for one key set built from five short name strings.
 */
package app.core;

public class KeyNames {
   public static vf.l111 keys = vf.l111.do__2("nm", "p", "s", "hd", "d");
}
