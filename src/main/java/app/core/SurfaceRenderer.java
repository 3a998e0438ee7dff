/*
 * createSurface must run with a GL context current. It compiles the shader program, looks up its
 * handles and creates an external texture wrapped in a SurfaceTexture, whose frame callback is a
 * FrameCallback given this renderer. Each onFrame records the frame time under its release time.
 * When the stereo mode or projection bytes change, it parses a mesh projection or builds a default
 * sphere and queues the result under the same release time. onTransform queues matrices by time,
 * and clearFrames empties the timestamp and matrix queues and sets firstFrame back to true.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.text.TextUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

/**
 * Provides a SurfaceTexture for frames and tracks the projection and
 * orientation that belong to each frame time.
 */
public final class SurfaceRenderer implements FrameListener, TransformListener {

    public final AtomicBoolean frameAvailable = new AtomicBoolean();
    public final AtomicBoolean firstFrame = new AtomicBoolean(true);
    public final ShaderProgram program = new ShaderProgram();
    public final MatrixState matrixState = new MatrixState();
    /**
     * Frame times keyed by release time.
     */
    public final TimedQueue<Long> timestamps = new TimedQueue<>();
    /**
     * Projections keyed by the release time of the frame that changed them.
     */
    public final TimedQueue<Projection> pending = new TimedQueue<Projection>();
    public final float[] mvpMatrix = new float[16];
    public final float[] texMatrix = new float[16];
    public int textureId;
    public SurfaceTexture surfaceTexture;
    /**
     * Projection bytes from the previous frame, compared in onFrame.
     */
    public byte[] lastData;
    /**
     * Stereo mode from the previous frame; onFrame never stores -1, so this starting value makes
     * the first frame always build a projection.
     */
    public int currentKey = -1;

    public SurfaceTexture createSurface() {
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
        Assertions.checkGlError();
        ShaderProgram program = this.program;
        Objects.requireNonNull(program);
        // Each shader source is kept as an array of lines and joined with newlines before
        // compiling.
        program.programId = Assertions.compileProgram(TextUtils.join("\n", ShaderProgram.VERTEX_SHADER),
                TextUtils.join("\n", ShaderProgram.FRAGMENT_SHADER));
        // The handles are looked up by name, so these names must match the shader sources.
        program.mvpMatrixHandle = GLES20.glGetUniformLocation(program.programId, "uMvpMatrix");
        program.texMatrixHandle = GLES20.glGetUniformLocation(program.programId, "uTexMatrix");
        program.positionHandle = GLES20.glGetAttribLocation(program.programId, "aPosition");
        program.texCoordsHandle = GLES20.glGetAttribLocation(program.programId, "aTexCoords");
        program.textureHandle = GLES20.glGetUniformLocation(program.programId, "uTexture");
        Assertions.checkGlError();
        int glTexture;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, IntBuffer.wrap(textures));
        // A SurfaceTexture samples through the external OES target, so the texture is bound and
        // configured there.
        final int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        int texId = textures[0];
        GLES20.glBindTexture(textureTarget, texId);
        // External textures allow only nearest or linear filtering and edge clamping, which these
        // four settings keep to.
        GLES20.glTexParameteri(textureTarget, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        GLES20.glTexParameteri(textureTarget, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        GLES20.glTexParameteri(textureTarget, GL10.GL_TEXTURE_WRAP_S,
                GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GL10.GL_TEXTURE_WRAP_T,
                GL10.GL_CLAMP_TO_EDGE);
        Assertions.checkGlError();
        glTexture = textures[0];
        textureId = glTexture;
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new FrameCallback(this));
        return surfaceTexture;
    }

    @Override
    public void clearFrames() {
        // lastData and currentKey are kept, so a following frame with the same projection queues
        // nothing new.
        timestamps.clear();
        MatrixState matrixState = this.matrixState;
        matrixState.matrices.clear();
        matrixState.changed = false;
        firstFrame.set(true);
    }

    @Override
    public void onFrame(long time, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        // Release time is the key and frame time the value.
        timestamps.add(releaseTimeNs, time);
        byte[] localLastData = lastData;
        int localCurrentKey = currentKey;
        lastData = format.projectionData;
        // A stereo mode of -1 is stored as 0; any other value, e.g. 2, is kept.
        currentKey = format.stereoMode == -1 ? 0 : format.stereoMode;
        // Arrays.equals treats two nulls as equal, so frames without projection data after the
        // first one add nothing.
        if (localCurrentKey != currentKey || !Arrays.equals(localLastData, lastData)) {
            Projection projection = null;
            byte[] projectionData = lastData;
            if (projectionData != null) {
                int stereoMode = currentKey;
                ParsableByteArray input = new ParsableByteArray(projectionData);
                ArrayList<Projection.Mesh> meshes;
                parse: {
                    try {
                        // Skips the first 4 bytes and reads the next int as the type.
                        input.skipBytes(4);
                        int type = input.readInt();
                        // Rewinds so parseMeshes sees the data from its start.
                        input.setPosition(0);
                        if (type != 1886547818) {
                            meshes = Assertions.parseMeshes(input);
                        } else {
                            // Wrapping box: look for the mesh box among its children.
                            input.skipBytes(8);
                            // Children are scanned from here to the end of the data.
                            int position = input.position;
                            int limit = input.limit;
                            int childEnd;
                            for (; position < limit; position = childEnd) {
                                // A child's size counts from its own start, e.g. a child at 8 with
                                // size 20 ends at 28.
                                childEnd = input.readInt() + position;
                                // A size that does not move forward or runs past the limit ends
                                // the scan, so a size of 0 cannot loop forever.
                                if (childEnd <= position || childEnd > limit) {
                                    break;
                                }
                                int childType = input.readInt();
                                if (childType == 2037673328 || childType == 1836279920) {
                                    // The limit is narrowed to this child, so parsing cannot read
                                    // into later siblings.
                                    input.setLimit(childEnd);
                                    meshes = Assertions.parseMeshes(input);
                                    // Leaves the labelled block with meshes set, skipping the
                                    // assignment of null after the loop.
                                    break parse;
                                }
                                input.setPosition(childEnd);
                            }
                            // No child has either accepted type.
                            meshes = null;
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Data that is too short and reads past the array gives no meshes instead
                        // of an exception.
                        meshes = null;
                    }
                }
                if (meshes != null) {
                    int size = meshes.size();
                    // One mesh or two meshes make a projection; any other count leaves it null.
                    if (size != 1) {
                        if (size == 2) {
                            projection = new Projection(meshes.get(0), meshes.get(1), stereoMode);
                        }
                    } else {
                        projection = new Projection(meshes.get(0), stereoMode);
                    }
                }
            }
            // A projection that is null or rejected by isValid is replaced by the sphere below.
            if (projection == null || !ShaderProgram.isValid(projection)) {
                // Fall back to an equirectangular sphere.
                int stereoMode = currentKey;
                Assertions.checkArgument(true);
                Assertions.checkArgument(true);
                Assertions.checkArgument(true);
                Assertions.checkArgument(true);
                Assertions.checkArgument(true);
                // The sphere spans 180 degrees of latitude and 360 of longitude, split into 36
                // rows and 72 columns of 5 degrees each.
                float latitudeRange = (float) Math.toRadians(180.0F);
                float longitudeRange = (float) Math.toRadians(360.0F);
                float verticalStep = latitudeRange / 36;
                float horizontalStep = longitudeRange / 72;
                // Each row writes 73 columns times 2 edges, which is 146 vertices, plus 2 repeated
                // ones, giving 148; over 36 rows that is 5328 vertices, so 15984 floats at 3 per
                // vertex and 10656 at 2 per texture coordinate.
                float[] vertices = new float[15984];
                float[] textureCoords = new float[10656];
                int vertexOffset = 0;
                int textureOffset = 0;
                int nextRow;
                for (int row = 0; row < 36; row = nextRow) {
                    float halfLatitude = latitudeRange / 2.0F;
                    // Latitudes run from -pi/2 to pi/2, e.g. row 0 spans -pi/2 to -pi/2 + pi/36.
                    float lowerLatitude = row * verticalStep - halfLatitude;
                    nextRow = row + 1;
                    float upperLatitude = nextRow * verticalStep - halfLatitude;
                    // The 73rd column sits at 360 degrees, so the ring closes over column 0.
                    for (int column = 0; column < 73; column++) {
                        // For each column a vertex on the row's lower latitude is followed by one
                        // on its upper latitude.
                        for (int edge = 0; edge < 2; edge++) {
                            float latitude = edge == 0 ? lowerLatitude : upperLatitude;
                            float longitude = column * horizontalStep;
                            // Every vertex lies on a sphere of radius 50.
                            double radius = 50.0F;
                            // The offset is pi minus half the range, which is zero for the full
                            // 360-degree range, so angle equals longitude.
                            double angle = longitude + 3.1415927F - longitudeRange / 2.0F;
                            double horizontal = Math.sin(angle) * radius;
                            double latitudeAngle = latitude;
                            // x = -cos(lat)·sin(angle)·r, y = sin(lat)·r and z =
                            // cos(lat)·cos(angle)·r, so lat 0 and angle 0 give (0, 0, 50).
                            vertices[vertexOffset++] = -(float) (Math.cos(latitudeAngle) * horizontal);
                            vertices[vertexOffset++] = (float) (Math.sin(latitudeAngle) * radius);
                            double depth = Math.cos(angle) * radius;
                            vertices[vertexOffset++] = (float) (Math.cos(latitudeAngle) * depth);
                            // u runs from 0 to 1 across longitude, e.g. column 36 gives 0.5; v is
                            // (row + edge) / 36, from 0 at the bottom to 1 at the top.
                            textureCoords[textureOffset++] = longitude / longitudeRange;
                            textureCoords[textureOffset++] = (row + edge) * verticalStep / latitudeRange;
                            // These cases are a row's first and last vertices, which account for
                            // the 2 extra per row in the array sizes.
                            if (column == 0 && edge == 0 || column == 72 && edge == 1) {
                                // Repeat the vertex to join the strips of neighbouring rows.
                                System.arraycopy(vertices, vertexOffset - 3, vertices, vertexOffset, 3);
                                vertexOffset += 3;
                                System.arraycopy(textureCoords, textureOffset - 2, textureCoords, textureOffset, 2);
                                textureOffset += 2;
                            }
                        }
                    }
                }
                // The sphere's vertices and texture coordinates become the only mesh of a
                // projection that uses the current stereo mode.
                Projection.SubMesh subMesh = new Projection.SubMesh(0, vertices, textureCoords, 1);
                projection = new Projection(new Projection.Mesh(subMesh), stereoMode);
            }
            // Keyed by release time, matching the timestamps entry added for the same frame.
            pending.add(releaseTimeNs, projection);
        }
    }

    @Override
    public void onTransform(long time, float[] matrix) {
        // Matrices are keyed by the time given with them; clearFrames empties this queue.
        matrixState.matrices.add(time, matrix);
    }
}
