/*
 * Holds one public text string; the constructor replaces the empty default.
 */
package app.core;

public class TextHolder4
{

public String text = "";

public TextHolder4(String text)
{
    this.text = text;
}

}
