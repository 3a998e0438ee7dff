/*
 * Builds display strings and numbers that describe the running Android device: CPU clock, core
 * count, screen resolution, RAM size, camera resolutions and sensor presence. A set of static
 * helpers reads small system files. readFirstLine underlies readLong, readScaledValue and
 * collectFromDirectory, while findInfo runs a regex over a file's whole text. Instance methods
 * reach system services through the Context given to the constructor. The core count is computed
 * once and kept in a shared static field, and the static initializer loads a class by name when
 * DeviceInfo is first initialized.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
	
	/**
	 * -1 means not yet computed; getCoreCount replaces it with a count of at least 1.
	 */
	public static int cachedCoreCount = -1;
	public final Context context;
	
	public DeviceInfo(Context context) {
		this.context = context;
	}
	
	/**
	 * Starts an external process, joins its output in 24-byte reads, trims it, and reformats it
	 * with a unit only when the whole text matches the pattern; any exception gives a fixed
	 * fallback string.
	 */
	public static String getCpuFrequency() {
		String result;
		try {
			ProcessBuilder cmd;
			InputStream in;
			byte[] re = new byte[24];
			cmd = new ProcessBuilder(StringDecoder.decode(""), StringDecoder.decode(""));
			in = cmd.start().getInputStream();
			result = "";
			while (in.read(re) != -1) {
				result += (new String(re));
			}
			in.close();
			result = result.trim();
			Pattern check = Pattern.compile(StringDecoder.decode(""));
			Matcher match = check.matcher(result);
			if (match.matches()) {
				float clock1 = Float.parseFloat(result);
				// Example: an output of 1800000 gives clock2 = 1800, which is not below 1000, so
				// the else branch formats 1.8; an output of 800000 gives 800, which is printed as
				// a whole number.
				double clock2 = clock1 / 1000.0;
				if (clock2 < 1000.0) {
					result = (int) clock2 + StringDecoder.decode("");
				} else {
					result = String.format(Locale.US, StringDecoder.decode(""), clock1 / 1000.0f / 1000.0f)
							+ StringDecoder.decode("");
				}
			}
			// Text lacking the expected substring, whether reformatted or not, is replaced by a
			// fixed string.
			if (!result.toLowerCase().contains(StringDecoder.decode(""))) result = StringDecoder.decode("");
		} catch (Exception e) {
			e.printStackTrace();
			result = StringDecoder.decode("");
		}
		return result.trim();
	}
	
	/**
	 * Measures the raw display size by looking up a Display method through reflection. If either
	 * side stays non-positive, it falls back to the deprecated getWidth/getHeight. A third lookup
	 * then overwrites both sides with the unsorted raw x and y.
	 */
	public String getScreenResolution() {
		int height;
		int width;
		int screenWidth = 0;
		int screenHeight = 0;
		// Used both for the manufacturer/model substitution and when the reflective method cannot
		// be found.
		int defaultWidth = 1440;
		int defaultHeight = 2560;
		try {
			// shorter side of the raw display size
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
			wm.getDefaultDisplay().getMetrics(dm);
			Method mGetRawW = null;
			String text;
			try {
                text = StringDecoder.decode("");
                Class<Display> displayClass = Display.class;
				mGetRawW = displayClass.getDeclaredMethod(text, Point.class);
			} catch (SecurityException | NoSuchMethodException ignored) {
			}
			if (mGetRawW != null) {
				Point p = new Point();
				try {
                    WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
                    mGetRawW.invoke(windowManager.getDefaultDisplay(), p);
					// Example: a raw point of (1080, 2340) gives 1080 here and 2340 in the second
					// block.
					screenWidth = p.x < p.y ? p.x : p.y;
				} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// longer side of the raw display size
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
			wm.getDefaultDisplay().getMetrics(dm);
			Method mGetRawW = null;
			String text;
			try {
                text = StringDecoder.decode("");
				Class<Display> displayClass = Display.class;
				mGetRawW = displayClass.getDeclaredMethod(text, Point.class);
			} catch (SecurityException | NoSuchMethodException ignored) {
			}
			if (mGetRawW != null) {
				Point p = new Point();
				try {
					WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
					mGetRawW.invoke(windowManager.getDefaultDisplay(), p);
					screenHeight = p.x > p.y ? p.x : p.y;
				} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Either side left at 0 means a lookup or an invocation failed.
		if (screenWidth <= 0 || screenHeight <= 0) {
			WindowManager systemSharedServices = (WindowManager) context.getSystemService(StringDecoder.decode(""));
			screenWidth = systemSharedServices.getDefaultDisplay().getWidth();
			screenHeight = systemSharedServices.getDefaultDisplay().getHeight();
		}
		Method mGetRawW = null;
		try {
            String text = StringDecoder.decode("");
            Class<Display> displayClass = Display.class;
			mGetRawW = displayClass.getDeclaredMethod(text, Point.class);
		} catch (SecurityException | NoSuchMethodException ignored) {
		}
		if (mGetRawW != null) {
			Point p = new Point();
			try {
				WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
				mGetRawW.invoke(windowManager.getDefaultDisplay(), p);
				// Unlike the two blocks above, x and y are kept as reported, so which side is
				// larger follows the current orientation.
				screenWidth = p.x;
				screenHeight = p.y;
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
			}
			String str = Build.MODEL;
			// The defaults replace the measurement only when the manufacturer and one of two model
			// substrings match and neither measured side already equals its default.
			if (Build.MANUFACTURER.toLowerCase().contains(StringDecoder.decode("")) && screenWidth != defaultWidth && screenHeight != defaultHeight && (str.contains(StringDecoder.decode("")) || str.contains(StringDecoder.decode("")))) {
				width = defaultWidth;
				height = defaultHeight;
			} else {
				width = screenWidth;
				height = screenHeight;
			}
			// Height goes through formatNumber while width is passed as a raw int.
			return StringUtil.formatPair("", StringUtil.formatNumber(height), width);
		} else {
			// Without the reflective method, the measured values are discarded and 1440 by 2560 is
			// returned.
			try {
				String str = Build.MODEL;
				screenWidth = defaultWidth;
				screenHeight = defaultHeight;
			} catch (Exception ignored) {
			}
			return StringUtil.formatPair("", StringUtil.formatNumber(screenHeight), screenWidth);
		}
	}
	
	/**
	 * Pattern.matches requires the whole file name to match, not just a part of it.
	 */
	public static class CpuCoreFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			String pattern = StringDecoder.decode("");
			return Pattern.matches(pattern, pathname.getName());
		}
	}
	
	static {
		// A missing class is rethrown as a RuntimeException, so class initialization fails; a
		// SecurityException is only printed.
		try {
			String className = StringDecoder.decode("");
			Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new RuntimeException(cnfe);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The argument is placed into the regex unquoted, so any regex metacharacters in it take
	 * effect. Only the first match's group 1 is returned, trimmed. No match or any exception gives
	 * an empty string.
	 */
	public static String findInfo(String s) {
		String res = "";
		
		try {
			String regex = s + StringDecoder.decode("");
			Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			String path = StringDecoder.decode("");
			Matcher m = p.matcher(DeviceUtils.readFileText(path));
			if (m.find()) res = m.group(1);
		} catch (Exception ignored) {
		}
		
		return res.trim();
	}
	
	/**
	 * Returns null if the file is missing, is empty, or reading it throws IOException;
	 * RandomAccessFile.readLine drops the line terminator.
	 */
	public static String readFirstLine(String filePath) {
		File file = new File(filePath);
		String result = null;
		
		if (file.exists()) {
			try (RandomAccessFile reader = new RandomAccessFile(file, StringDecoder.decode(""))) {
				result = reader.readLine();
			} catch (IOException ex) {
				StringDecoder.decode("");
				StringDecoder.decode("");
				ex.getMessage();
			}
		}
		return result;
	}
	
	/**
	 * -1 covers a missing file, an empty file and text that is not a number, so it cannot be told
	 * apart from a stored -1.
	 */
	public static long readLong(String filePath) {
		long result;
		String line = readFirstLine(filePath);
		if (line == null) {
			result = -1L;
		} else {
			try {
				result = Long.parseLong(line);
			} catch (NumberFormatException exception) {
				result = -1L;
			}
		}
		return result;
	}
	
	/**
	 * Stores value / scale using integer division, so "1800000" with scale 1000 puts 1800. A
	 * missing or unparsable value, or a literal -1, leaves the map untouched. A scale of 0 throws
	 * ArithmeticException.
	 */
	public static void readScaledValue(Map<String, Integer> map, String path, String key, int scale) {
		
		String value = readFirstLine(path);
		int intValue = -1;
		if (value != null) {
			try {
				intValue = Integer.parseInt(value);
			} catch (NumberFormatException ignored) {
			}
		}
		if (intValue != -1) {
			map.put(key, intValue / scale);
		}
	}
	
	// Counts the matching CPU entries once and caches the result.
	public static int getCoreCount() {
		if (cachedCoreCount != -1) {
			return cachedCoreCount;
		} else {
			try {
				String path = StringDecoder.decode("");
				File dir = new File(path);
				File[] files = dir.listFiles(new CpuCoreFilter());
				// An empty or unreadable directory, an exception and OutOfMemoryError all count as
				// a single core, so the cache is always set to at least 1.
				if (files == null || files.length == 0) {
					cachedCoreCount = 1;
				} else {
					cachedCoreCount = files.length;
				}
			} catch (Exception e) {
				e.printStackTrace();
				cachedCoreCount = 1;
			} catch (OutOfMemoryError e) {
				cachedCoreCount = 1;
			}
			return cachedCoreCount;
		}
	}
	
	/**
	 * Works in hundredths of a megapixel: 12,000,000 pixels gives i = 1200. Below the first table
	 * entry, i is bucketed by fixed thresholds. Between entries, it snaps to the nearer neighbour,
	 * with ties going to the upper one. From the last entry upward, i / 100 is formatted directly.
	 * A null argument throws on unboxing.
	 */
	public static String getResolutionLabel(Integer pixels) {
		int i = pixels / 10000;
		
		final int[] pixelsArray = {};
		
		if (i < pixelsArray[0]) {
			if (i > 25) return StringDecoder.decode("");
			else if (i > 15) return StringDecoder.decode("");
			else if (i > 5) return StringDecoder.decode("");
			return "";
		} else if (i < pixelsArray[17]) {
			String res = "";
			int j;
			for (j = 1; j < 18; j++) {
				int before = pixelsArray[j - 1];
				int after = pixelsArray[j];
				
				// The loop does not stop at a match, so when i equals an entry shared by two
				// brackets, the later bracket's choice wins.
				if (i >= before && i <= after) {
					int diff1 = after - i;
					int diff2 = i - before;
					
					// Example: if i is 30 above before and 70 below after, diff1 = 70 exceeds
					// diff2 = 30, so before is used.
					if (diff1 > diff2) {
						res = String.format(Locale.US, StringDecoder.decode(""),
								(double) before / 100);
					} else {
						res = String.format(Locale.US, StringDecoder.decode(""),
								(double) after / 100);
					}
				}
			}
			return res;
		} else {
			return String.format(Locale.US, StringDecoder.decode(""), (double) i / 100);
		}
	}
	
	/**
	 * Reports whether the SensorManager has a default sensor of the given type. Only Errors are
	 * caught, and they return the value found so far.
	 */
	public boolean hasSensor(int sensor) {
		boolean has = false;
		try {
			SensorManager sm = (SensorManager) context.getSystemService(StringDecoder.decode(""));
			has = sm.getDefaultSensor(sensor) != null;
			
			String brand = Build.BRAND;
			String model = Build.MODEL;
			if (!has && sensor == Sensor.TYPE_LIGHT) {
				if (brand.equalsIgnoreCase(StringDecoder.decode("")) || brand.equalsIgnoreCase(StringDecoder.decode("")))
					if (model.equalsIgnoreCase(StringDecoder.decode(""))) {
						return false;
					}
			}
		} catch (Error e) {
			return has;
		}
		return has;
	}
	
	public static long[] frequencies;
	
	/**
	 * Reads a kilobyte count through findInfo and divides by 1024 to get megabytes, then maps it
	 * to a fixed label per range. Example: 3881424 kB gives 3790 MB, which falls in the below-4096
	 * bucket. A failed read leaves 0, which takes the first branch.
	 */
	public static String getRamSize() {
		int response = 0;
		String result;
		try {
			String s = StringDecoder.decode("");
			String memTotalStr = DeviceInfo.findInfo(s);
			response = Integer.parseInt(memTotalStr) / 1024;
		} catch (Exception ignored) {
		}
		
		String text;
		if (response < 768) {
			String sizeText = StringUtil.formatNumber(response);
			text = "";
			result = StringUtil.formatValue(text, sizeText);
		} else if (response < 1024) {
			result = StringDecoder.decode("");
		} else if (response < 1536) {
			result = StringDecoder.decode("");
		} else if (response < 2048) {
			result = StringDecoder.decode("");
		} else if (response < 2560) {
			result = StringDecoder.decode("");
		} else if (response < 3072) {
			result = StringDecoder.decode("");
		} else if (response < 4096) {
			result = StringDecoder.decode("");
		} else if (response < 6144) {
			result = StringDecoder.decode("");
		} else if (response < 8192) {
			result = StringDecoder.decode("");
		} else {
			text = StringDecoder.decode("");
			// Example: 12000 MB gives 11.72 GB, which is rounded up to 12.
			result = (int) Math.ceil(response / 1024.0) + text;
		}
		return result;
	}
	
	/**
	 * For each directory entry whose whole name matches regex, reads a number from scaleFile
	 * inside it, or from the entry itself when scaleFile is null. The number is keyed by
	 * infoFile's first line, or otherwise by infFile's name, which is the entry's own name only
	 * when scaleFile is also null. A later entry with the same key overwrites an earlier one, and
	 * an unlistable directory adds nothing.
	 */
	public static void collectFromDirectory(Map<String, Integer> map, String path, final String regex, final String infoFile,
											 String scaleFile, Integer scale) {
		File dir = new File(path);
		
		File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.matches(regex);
			}
		});
		
		if (files == null) return;
		
		for (File file : files) {
			File infFile = scaleFile == null ? file : new File(file, scaleFile);
			
			String scaleStr = readFirstLine(infFile.getAbsolutePath());
			
			int scaleInt = -1;
			if (scaleStr != null) {
				try {
					scaleInt = Integer.parseInt(scaleStr);
				} catch (NumberFormatException ignored) {
				}
			}
			String info = infoFile == null ? infFile.getName() : readFirstLine(new File(file, infoFile).getAbsolutePath());
			
			if (info != null && scaleInt >= 0) {
				if (scale != null) {
					// Divides repeatedly until the value is at most 100: 1500 with no scale
					// becomes 150 and then 15.
					while (scaleInt > 100) {
						scaleInt /= scale;
					}
				} else {
					while (scaleInt > 100) {
						scaleInt /= 10;
					}
				}
				map.put(info, scaleInt);
			}
		}
	}
	
	/**
	 * Opens at most cameras 0 and 1, releasing each right after reading its parameters. It labels
	 * the largest supported picture area, so 4000x3000 gives 12,000,000 pixels. An exception ends
	 * collection and returns whatever labels were added before it.
	 */
	public String[] getCameraResolutions() {
		int videoCount = Camera.getNumberOfCameras();
		
		if (videoCount <= 0) return new String[0];
		ArrayList<String> videoResolutions = new ArrayList<>(2);
		try {
			Camera camera = Camera.open(0);
			int videoCamPixels = 0;
			if (camera != null) {
				Camera.Parameters params = camera.getParameters();
				camera.release();
				
				Iterator<Camera.Size> sizes = params.getSupportedPictureSizes().iterator();
				while (sizes.hasNext()) {
					Camera.Size s = sizes.next();
					if (s.width * s.height > videoCamPixels) {
						videoCamPixels = s.width * s.height;
					}
				}
			}
			videoResolutions.add(getResolutionLabel(videoCamPixels));
			if (videoCount > 1) {
				Camera secondCamera = Camera.open(1);
				int secondCamPixels = 0;
				if (secondCamera != null) {
					Camera.Parameters params = secondCamera.getParameters();
					secondCamera.release();
					
					Iterator<Camera.Size> sizes = params.getSupportedPictureSizes().iterator();
					while (sizes.hasNext()) {
						Camera.Size s = sizes.next();
						if (s.width * s.height > secondCamPixels) {
							secondCamPixels = s.width * s.height;
						}
					}
				}
				videoResolutions.add(getResolutionLabel(secondCamPixels));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return videoResolutions.toArray(new String[0]);
	}
}
