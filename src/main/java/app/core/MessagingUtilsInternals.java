/*
 * Groups unrelated static helpers: lifecycle-scoped coroutine launchers, Glide image loading,
 * MaterialShapeDrawable updates, a single-thread executor with a shutdown hook, a keyword filter,
 * a messaging-analytics event mapper, task waiting, component specs with dependency-cycle checks,
 * and a binary patch applier. The only shared state is the static instance, created lazily by the
 * synchronized getInstance. awaitTask relies on getResult to turn a finished task into a value or
 * an ExecutionException. applyPatch reads opcodes from the patch stream and hands each copy to
 * copyPatchBytes or copyFromPatch with one 16384-byte buffer.
 */
package app.core;

import androidx.lifecycle.LifecycleOwnerKt;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.gms.common.internal.Preconditions;
import com.ns.booster.full.cleaner.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

@Deprecated
public class MessagingUtilsInternals {

    public static FirebaseInstance instance;

    /**
     * The coroutine runs in the owner's lifecycle scope and so is tied to its lifecycle; the four
     * launchers differ only in owner type and coroutine class.
     */
    public static final void launchActivityJob(ComponentActivity activity, String key) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ActivityJobCoroutine(activity, key, null), 3, null);
    }

    public static final void launchFragmentJob(Fragment fragment, String key) {
        Intrinsics.checkNotNull(fragment, StringDecoder.decode(""));
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new PreloadAdCoroutine(fragment, key, null), 3, null);
    }

    public static final void launchActivityCoroutine(ComponentActivity activity, String key) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new InterstitialShowCoroutine(activity, key, null), 3, null);
    }

    public static final void launchFragmentCoroutine(Fragment fragment, String key) {
        Intrinsics.checkNotNull(fragment, StringDecoder.decode(""));
        Intrinsics.checkNotNull(key, StringDecoder.decode(""));
        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new InterstitialAdCoroutine(fragment, key, null), 3, null);
    }

    /**
     * For an Activity context the request comes from RequestManagerRetriever.break_ and also gets
     * super_ set to R.drawable.kr; any other context goes through Glide.with without it. Both set
     * class_ to the url and final_ to true before into(view).
     */
    public static final void loadImage(ImageView view, String url) {
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));
        Intrinsics.checkNotNull(url, StringDecoder.decode(""));
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DrawableTypeRequest request = RequestManagerRetriever.break_.get(activity).new_(String.class);
            request.class_ = url;
            request.final_ = true;
            request.super_ = R.drawable.kr;
            request.into(view);
        } else {
            DrawableTypeRequest request = Glide.with(view.getContext()).new_(String.class);
            request.class_ = url;
            request.final_ = true;
            request.into(view);
        }
    }

    /**
     * Only a MaterialShapeDrawable background is changed, and its shape is refreshed only when the
     * radius actually differs; other backgrounds are left alone.
     */
    public static void setDrawableRadius(View toScale, float cornerRadius) {
        Drawable background = toScale.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable)background;
            if (materialShapeDrawable.drawableState.radius != cornerRadius) {
                materialShapeDrawable.drawableState.radius = cornerRadius;
                materialShapeDrawable.refreshShape();
            }
        }
    }

    /**
     * Elevation is copied from the view only when the drawable's viewState exists and is enabled,
     * and the shape is refreshed only on a change.
     */
    public static void updateDrawableElevation(View toScale, MaterialShapeDrawable materialShapeDrawable) {
        ViewState viewState = materialShapeDrawable.drawableState.viewState;
        boolean z = false;
        if (viewState != null && viewState.enabled) {
            z = true;
        }
        if (z) {
            float elevation = ColorResolver.getElevation(toScale);
            if (materialShapeDrawable.drawableState.elevation != elevation) {
                materialShapeDrawable.drawableState.elevation = elevation;
                materialShapeDrawable.refreshShape();
            }
        }
    }

    /**
     * Family 1 gives a CutCorner; 0 and every other value give a RoundedCorner.
     */
    public static CornerShape createCornerShape(int cornerFamily) {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new RoundedCorner();
            }
            return new CutCorner();
        }
        return new RoundedCorner();
    }

    /**
     * One worker thread drains an unbounded queue in submission order, tasks the pool rejects are
     * silently dropped by DiscardPolicy, and the unconfigurable wrapper keeps callers from
     * retuning the pool. Threads come from a ThreadFactoryImpl given name and a counter starting
     * at 1. A JVM shutdown hook thread runs ShutdownHook with the executor and a 2-second wait.
     */
    public static ExecutorService createShutdownExecutor(String name) {
        AtomicLong counter = new AtomicLong(1);
        ThreadFactoryImpl sentryThreadFactory = new ThreadFactoryImpl(name, counter);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();

        ExecutorService executorService = Executors.unconfigurableExecutorService(
                new ThreadPoolExecutor(
                        1,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue(),
                        sentryThreadFactory,
                        discardPolicy));

        long terminationWaitTimeout = 2L;
        Runtime.getRuntime()
                .addShutdownHook(
                        new Thread(
                                new ShutdownHook(
                                        name,
                                        executorService,
                                        terminationWaitTimeout,
                                        TimeUnit.SECONDS),
                                ViewLogUtils.concatStrings("Crashlytics Shutdown Hook for ", name)));

        return executorService;
    }

    /**
     * The text is lowercased before each substring test but keywords are used as stored, so a
     * keyword matches case-insensitively only when stored in lower case; an empty keyword list
     * gives false.
     */
    public static boolean containsBlockedKeyword(String text){
        for (String word: BlockedKeywords.keys
        ) {
            if(text.toLowerCase().contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns without logging when AppHandle.getInstance throws IllegalStateException. Otherwise
     * copies selected fields of bundle under short keys into a new payload, parses the timestamp
     * and device-time flag as ints, and sends the payload to the EventBridge taken from the app's
     * container. A null bundle is treated as empty.
     */
    public static void logEventToScion(String event, Bundle bundle) {
        try {
            AppHandle.getInstance();
        } catch (IllegalStateException e) {
            Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.");
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle scionPayload = new Bundle();
        // The campaign id and label are kept when present even if empty, while the message label
        // and channel are dropped when empty.
        String composerId = bundle.getString("google.c.a.c_id");
        if (composerId != null) {
            scionPayload.putString("_nmid", composerId);
        }
        String composerLabel = bundle.getString("google.c.a.c_l");
        if (composerLabel != null) {
            scionPayload.putString("_nmn", composerLabel);
        }
        String messageLabel = bundle.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(messageLabel)) {
            scionPayload.putString("label", messageLabel);
        }
        String messageChannel = bundle.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(messageChannel)) {
            scionPayload.putString("message_channel", messageChannel);
        }
        String topicFrom = MessagingUtils.getTopicFrom(bundle);
        if (topicFrom != null) {
            scionPayload.putString("_nt", topicFrom);
        }
        // A timestamp or device-time value that is not an integer is logged and left out, and the
        // event is still sent.
        String timestamp = bundle.getString("google.c.a.ts");
        if (timestamp != null) {
            try {
                scionPayload.putInt("_nmt", Integer.parseInt(timestamp));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }
        String useDeviceTime = bundle.containsKey("google.c.a.udt") ? bundle.getString("google.c.a.udt") : null;
        if (useDeviceTime != null) {
            try {
                scionPayload.putInt("_ndt", Integer.parseInt(useDeviceTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }
        String messageType = EventBridgeHelper.isNotification(bundle) ? "display" : "data";
        // The message kind, "display" or "data", is added only for the "_nr" and "_nf" events.
        if ("_nr".equals(event) || "_nf".equals(event)) {
            scionPayload.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            String tag = "FirebaseMessaging";
            Log.d(tag, "Logging to scion event=" + event + " scionPayload=" + scionPayload);
        }
        // The event goes to the container's EventBridge with origin "fcm"; without one it is
        // dropped with a warning.
        AppHandle instance = AppHandle.getInstance();
        instance.ensureInitialized();
        EventBridge eventBridge = instance.container.get(EventBridge.class);
        if (eventBridge != null) {
            eventBridge.logEvent("fcm", event, scionPayload);
        } else {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    /**
     * An IntArrayView is copied over its start to end range directly; any other collection is
     * unboxed with intValue, which truncates fractions and narrows wider values, so 2.9 becomes 2.
     * A null element throws NullPointerException.
     */
    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (collection instanceof IntArrayView) {
            IntArrayView intView = (IntArrayView) collection;
            return Arrays.copyOfRange(intView.array, intView.start, intView.end);
        }
        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] intArray = new int[len];
        for (int i = 0; i < len; i++) {
            Object boxed = boxedArray[i];
            Objects.requireNonNull(boxed);
            intArray[i] = ((Number) boxed).intValue();
        }
        return intArray;
    }

    /**
     * If the completion flag, read under the task's lock, is already set, the result is read at
     * once. Otherwise a TaskWaiter is registered on a direct executor and the calling thread
     * blocks on its latch until the waiter is released, then the result is read through getResult.
     */
    public static <ResultT> ResultT awaitTask(TaskImpl<ResultT> task) throws ExecutionException, InterruptedException {
        requireNonNullWithMessage(task, "Task must not be null");

        boolean completed;
        synchronized (task.lock) {
            completed = task.completed;
        }
        if (completed) {
            return getResult(task);
        }
        TaskWaiter taskWaiter = new TaskWaiter(null);
        Executor directExecutor = DirectExecutor.INSTANCE;
        task.addCompletionListener(directExecutor, taskWaiter);
        task.listeners.add(new ExecutorOnCompleteListener<>(directExecutor, taskWaiter));

        task.notifyListeners();
        taskWaiter.latch.await();

        return getResult(task);
    }

    /**
     * A successful task yields its value; otherwise the exception held by the task, read under its
     * lock, is wrapped in ExecutionException, with a null cause if none was stored.
     */
    public static <ResultT> ResultT getResult(TaskImpl<ResultT> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return (ResultT) task.getResultValue();
        }

        Exception exception;
        synchronized (task.lock) {
            exception = task.exception;
        }
        throw new ExecutionException(exception);
    }

    /**
     * Builds a component of type 1 that provides SdkVersion, declares a Context dependency, and
     * whose factory reads the version through versionReader under name.
     */
    public static ComponentSpec<?> contextVersionComponent(String name, VersionReader<Context> versionReader) {
        ComponentSpec.Builder builder = ComponentSpec.builder(SdkVersion.class);
        builder.type = 1;
        builder.add(new DependencySpec(Context.class, 1, 0));
        builder.factory(new ContextVersionFactory(name, versionReader));
        return builder.build();
    }

    /**
     * Same kind of component, but built from a fixed SdkVersionValue and with no dependencies.
     */
    public static ComponentSpec<?> versionComponent(String name, String version) {
        SdkVersionValue versionValue = new SdkVersionValue(name, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(SdkVersion.class);
        builder.type = 1;
        builder.factory(new ConstantFactory(versionValue));
        return builder.build();
    }

    // Throws when the dependencies between the components form a cycle
    public static void detectCycles(List<ComponentSpec<?>> components) {
        // Maps each provided interface to the nodes providing it; a second provider for a key
        // whose set flag is false throws IllegalArgumentException.
        HashMap<DependencyKey, Set<ComponentNode>> nodesByKey = new HashMap<>(components.size());
        for (ComponentSpec<?> component : components) {
            ComponentNode node = new ComponentNode(component);
            for (Object providedType : component.providedInterfaces) {
                Class<?> anInterface = (Class<?>) providedType;
                // The key's set flag is the inverse of isValue.
                DependencyKey key = new DependencyKey(anInterface, !component.isValue(), null);
                if (!nodesByKey.containsKey(key)) {
                    nodesByKey.put(key, new HashSet<>());
                }
                Set<ComponentNode> nodes = nodesByKey.get(key);
                if (!nodes.isEmpty() && !key.set) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
                }
                nodes.add(node);
            }
        }
        for (Set<ComponentNode> nodes : nodesByKey.values()) {
            for (ComponentNode node : nodes) {
                // Each node is linked both ways to every provider of its dependencies whose
                // injection is 0; other injections and dependencies with no provider add no edges.
                for (DependencySpec dependency : node.component.dependencies) {
                    if (dependency.injection != 0) {
                        continue;
                    }
                    Set<ComponentNode> providers = nodesByKey.get(new DependencyKey(dependency.anInterface, dependency.isSet(), null));
                    if (providers == null) {
                        continue;
                    }
                    for (ComponentNode provider : providers) {
                        node.dependencies.add(provider);
                        provider.dependents.add(node);
                    }
                }
            }
        }
        HashSet<ComponentNode> allNodes = new HashSet<>();
        for (Set<ComponentNode> nodes : nodesByKey.values()) {
            allNodes.addAll(nodes);
        }
        HashSet<ComponentNode> roots = new HashSet<>();
        for (ComponentNode node : allNodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        // Nodes are taken from roots one at a time and counted; removing a node from each
        // dependency's dependents can turn that dependency into a root, which is then queued. A
        // count equal to the number of components ends the check; otherwise, as with 2 processed
        // out of 3, the nodes that are not roots and still have dependencies are reported in
        // DependencyCycleException.
        int processed = 0;
        while (!roots.isEmpty()) {
            ComponentNode node = roots.iterator().next();
            roots.remove(node);
            processed++;
            for (ComponentNode dependency : node.dependencies) {
                dependency.dependents.remove(node);
                if (dependency.isRoot()) {
                    roots.add(dependency);
                }
            }
        }
        if (processed == components.size()) {
            return;
        }
        ArrayList cycleComponents = new ArrayList<>();
        for (ComponentNode node : allNodes) {
            if (!node.isRoot() && !node.dependencies.isEmpty()) {
                cycleComponents.add(node.component);
            }
        }
        throw new DependencyCycleException(cycleComponents);
    }

    /**
     * Treats iterable as a FixedCollection, so any other Iterable fails the cast; returns the
     * first element, or defaultValue when there is none.
     */
    @NullableDecl
    public static <T> T firstOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        FixedCollection collection = (FixedCollection) iterable;
        ReadOnlyIterator ele = new FixedCollectionIterator(collection);
        return ele.hasNext() ? (T) ele.next() : defaultValue;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the application context is
     * preferred so the instance does not keep the caller's context, and the given context is used
     * when no application context is available. Later calls ignore their context.
     */
    public static synchronized FirebaseInstance getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ApplicationContextHolder applicationContextHolder = new ApplicationContextHolder(context);
            instance = new FirebaseInstance(applicationContextHolder);
        }
        return instance;
    }

    /**
     * Rejects a negative length, a negative offset, or a length above outputLengthRemaining with
     * IOException, then streams length bytes of input from offset through tmpBuf in chunks of at
     * most 16384, so tmpBuf must hold that many. Each chunk is filled completely before it is
     * written: 40000 bytes go out as 16384, 16384 and 7232. An EOFException is rewrapped as "patch
     * underrun".
     */
    public static void copyPatchBytes(byte[] tmpBuf, ByteSource2 input, OutputStream out, long offset, int length, long outputLengthRemaining) throws IOException {
        if (length < 0) {
            throw new IOException("copyLength negative");
        } else if (offset < 0) {
            throw new IOException("inputOffset negative");
        } else if (((long) length) <= outputLengthRemaining) {
            try {
                PatchSlice slice = new PatchSlice(input, offset, (long) length);
                InputStream openStream;
                synchronized (slice) {
                    openStream = slice.openStream(0L, slice.length());
                }
                while (true) {
                    if (length <= 0) {
                        break;
                    }
                    try {
                        int chunk = Math.min(length, 16384);
                        int position = 0;
                        while (position < chunk) {
                            int read = openStream.read(tmpBuf, position, chunk - position);
                            if (read != -1) {
                                position += read;
                            } else {
                                throw new IOException("truncated input stream");
                            }
                        }
                        out.write(tmpBuf, 0, chunk);
                        length -= chunk;
                    } catch (Throwable failure) {
                        if (openStream != null) {
                            try {
                                openStream.close();
                            } catch (Throwable closeFailure) {
                                ThrowableSuppressor.strategy.suppress(failure, closeFailure);
                            }
                        }
                        throw failure;
                    }
                }
                if (openStream != null) {
                    openStream.close();
                }
            } catch (EOFException e) {
                throw new IOException("patch underrun", e);
            }
        } else {
            throw new IOException("Output length overrun");
        }
    }

    /**
     * Checks a 4-byte magic and a version byte of 4, then runs opcodes until 0: each opcode writes
     * literal bytes from the patch or copies a range of source. remaining, the expected length
     * minus bytes written so far, is passed to each copy as its limit.
     */
    public static void applyPatch(ByteSource2 source, InputStream patchStream, OutputStream out, long expectedLength) throws IOException {
        byte[] buffer = new byte[16384];
        // DataInputStream reads big-endian values over a 4096-byte buffer.
        BufferedInputStream bufferedPatch = new BufferedInputStream(patchStream, 4096);
        DataInputStream patch = new DataInputStream(bufferedPatch);
        int magic = patch.readInt();
        if (magic != -771763713) {
            throw new PatchFormatException("Unexpected magic=" + String.format("%x", Integer.valueOf(magic)));
        }
        int version = patch.read();
        if (version != 4) {
            throw new PatchFormatException(ViewLogUtils.buildTwoWith(30, "Unexpected version=", version));
        }
        long written = 0L;
        // The output is flushed both on success and on failure
        try {
            while (true) {
                long remaining = expectedLength - written;
                int op = patch.read();
                // The end of the stream before an opcode 0 means the patch is cut short.
                if (op == -1) {
                    throw new IOException("Patch file overrun");
                }
                if (op == 0) {
                    return;
                }
                int length;
                // 247 and 248 give a literal length as an unsigned short or an int; 249 to 255
                // give source offset and length as ushort/byte, ushort/ushort, ushort/int,
                // int/byte, int/ushort, int/int and long/int.
                switch (op) {
                    case 247:
                        length = patch.readUnsignedShort();
                        copyFromPatch(buffer, patch, out, length, remaining);
                        break;
                    case 248:
                        length = patch.readInt();
                        copyFromPatch(buffer, patch, out, length, remaining);
                        break;
                    case 249: {
                        long offset = patch.readUnsignedShort();
                        length = patch.read();
                        if (length == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    case 250: {
                        long offset = patch.readUnsignedShort();
                        length = patch.readUnsignedShort();
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    case 251: {
                        long offset = patch.readUnsignedShort();
                        length = patch.readInt();
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    case 252: {
                        // An offset read with readInt is negative when its top bit is set, and
                        // copyPatchBytes rejects it with IOException.
                        long offset = patch.readInt();
                        length = patch.read();
                        if (length == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    case 253: {
                        long offset = patch.readInt();
                        length = patch.readUnsignedShort();
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    case 254: {
                        long offset = patch.readInt();
                        length = patch.readInt();
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    case 255: {
                        long offset = patch.readLong();
                        length = patch.readInt();
                        copyPatchBytes(buffer, source, out, offset, length, remaining);
                        break;
                    }
                    default:
                        // Small opcodes are the length of the literal data that follows
                        length = op;
                        copyFromPatch(buffer, patch, out, length, remaining);
                        break;
                }
                // written grows by each op's length: after a 100-byte literal and a 500-byte copy
                // it is 600, leaving expectedLength - 600 for the next op.
                written += (long) length;
            }
        } finally {
            out.flush();
        }
    }
}
