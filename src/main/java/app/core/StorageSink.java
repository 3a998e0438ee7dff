/*
 * Declares file-system operations a storage target must support: move, copy and delete files,
 * create directories, and write a stream with string metadata or a text file into a directory.
 */
package app.core;

import java.io.InputStream;
import java.util.Map;

public interface StorageSink {
  void moveFile(String path, String toDirPath);

  void copyFile(String path, String toDirPath);

  void deleteFile(String dirPath, String fileName);

  void createDirectory(String dirPath, String directoryName);

  /**
   * Unlike writeText, this takes no file name, only the directory, the stream and the metadata
   * map.
   */
  void writeStream(String dirPath, InputStream inputStream, Map<String,String> metadata);

  void writeText(String dirPath, String fileName, String text);
}
