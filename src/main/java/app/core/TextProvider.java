/*
 * Declares a source of text that can be given a DataWriter callback.
 */
package app.core;

public interface TextProvider {

  String getText();

  void setCallback(DataWriter callback);

}
