/*
 * Runs on the GL thread when the report's surface is created: builds four labelled rows (GPU
 * renderer, CPU frequency, RAM size, Android release) and sends them to the fragment's handler as
 * message 1, then posts the GPU vendor with the device model on the event bus. GL strings can be
 * read only on a thread with a current GL context, which this callback has. Surface size changes
 * and frames do nothing.
 */
package app.core;

import android.opengl.GLSurfaceView;
import android.os.Build;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import de.greenrobot.event.EventBus;

/** Reads the GPU's vendor and renderer once the report's GL surface exists, and hands the hardware rows to the report. */
public class GlRenderCallback implements GLSurfaceView.Renderer {
    public final ReportFragment fragment;

    public GlRenderCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // On a detached fragment getString throws, so nothing is read once it has no activity.
        if (fragment.getActivity() == null) {
            return;
        }
        List<OptionItem> rows = new ArrayList<>();
        OptionItem gpu = new OptionItem();
        gpu.summary = fragment.getString(R.string.u2);
        gpu.value = gl.glGetString(GL10.GL_RENDERER);
        rows.add(gpu);
        OptionItem cpu = new OptionItem();
        cpu.summary = fragment.getString(R.string.hh);
        cpu.value = DeviceInfo.getCpuFrequency();
        rows.add(cpu);
        OptionItem ram = new OptionItem();
        ram.summary = fragment.getString(R.string.tp);
        ram.value = DeviceInfo.getRamSize();
        rows.add(ram);
        OptionItem version = new OptionItem();
        version.summary = fragment.getString(R.string.a4u);
        version.value = Build.VERSION.RELEASE;
        rows.add(version);
        // The handler hands the rows to its own thread, because views must not be touched from the
        // GL thread.
        fragment.handler.obtainMessage(1, rows).sendToTarget();
        // The header's summary gets the GPU vendor and its value the device model.
        EventHClass model = new EventHClass();
        model.summary = gl.glGetString(GL10.GL_VENDOR);
        model.value = Build.MODEL;
        EventBus.getDefault().post(model);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
