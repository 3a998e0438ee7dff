/*
 * Background job that measures device storage and app-cache usage for a StatusFragment. It fills a
 * BatteryUpdate with labels and percentages and hands it to the fragment's updateHandler as
 * message 1. The activity is checked before and after the work, so nothing is measured or sent
 * once it is gone or finishing.
 */
package app.core;

import android.os.Message;

import com.ns.booster.full.cleaner.R;

/**
 * 存储空间使用量后台任务
 */
public class StorageInfoTask implements Runnable {
	
	public final StatusFragment owner;

	public StorageInfoTask(StatusFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		StatusFragment fragment = owner;
		// The activity is needed for StorageUtils and resources, so the task stops early when the
		// fragment is detached or closing.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		BatteryUpdate updateInfo = new BatteryUpdate();
		// 获取空间使用情况
		StringBuffer usedStringBuilder = new StringBuffer();
		StorageUtils sdCardInfo = new StorageUtils(fragment.getActivity());
		sdCardInfo.refreshStorageStats();
		try {
			// App-cache bytes are removed from both totals, and the used figure is capped at the
			// total. Example: 32 GB used of 64 GB gives 32 / 64 * 100 = 50 percent.
			long allSize = sdCardInfo.totalBytes - sdCardInfo.computeAppCacheBytes();
			long availableSize = sdCardInfo.usedBytes - sdCardInfo.getAppCacheSize();
			if (availableSize > allSize) {
				availableSize = allSize;
			}
			int percent = (int) (availableSize * 1.0 / allSize * 100);
			usedStringBuilder.append(fragment.getResources().getString(R.string.a7f));
			usedStringBuilder.append(StringDecoder.decode(""));
			usedStringBuilder.append(sdCardInfo.formatSizeGb(availableSize));// 已使用
			usedStringBuilder.append(StringDecoder.decode(""));
			usedStringBuilder.append(sdCardInfo.formatSizeGb(allSize));// 可使用
			updateInfo.percent = percent;
		} catch (Exception e) {
			usedStringBuilder = new StringBuffer();
			usedStringBuilder.append(StringDecoder.decode(""));
		}
		updateInfo.usedText = usedStringBuilder;

		StringBuffer cacheStringBuilder = null;
		int cachePercent = 0;
		try {
			long cacheAllSize = sdCardInfo.computeAppCacheBytes();
			long cacheAvailableSize = sdCardInfo.getAppCacheSize();
			cachePercent = (int) (cacheAvailableSize * 1.0 / cacheAllSize * 100);
			cacheStringBuilder = new StringBuffer();
			cacheStringBuilder.append(fragment.getResources().getString(R.string.a7d));
			cacheStringBuilder.append(StringDecoder.decode(""));
			cacheStringBuilder.append(sdCardInfo.formatSizeGb(cacheAvailableSize));// 已使用
			cacheStringBuilder.append(StringDecoder.decode(""));
			cacheStringBuilder.append(sdCardInfo.formatSizeGb(cacheAllSize));// 可使用
		} catch (Exception e) {
			// A failed cache calculation leaves the builder null, which the check below turns into
			// hasCache false.
			cacheStringBuilder = null;
		}
		// The cache part is also dropped when the size text equals the fallback string.
		if (cacheStringBuilder == null || StringDecoder.decode("").equals(sdCardInfo.getCacheSizeText())) {
			updateInfo.hasCache = false;
		} else {
			updateInfo.hasCache = true;
			updateInfo.cacheText = cacheStringBuilder;
			updateInfo.cachePercent = cachePercent;
		}

		// Checked again because the activity may have finished while the sizes were computed; the
		// message goes to updateHandler with what 1 and updateInfo as its object.
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			Message msg = fragment.updateHandler.obtainMessage(1, updateInfo);
			msg.sendToTarget();
		}
	}
}
