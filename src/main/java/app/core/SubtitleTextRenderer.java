/*
 * Decodes a text track into cue lists for a listener. render feeds samples read from the source
 * into a decoder chosen by MIME type and pulls decoded subtitles back. Whenever the position
 * reaches a new subtitle or one of its event times, it sends the cues for that position. Cues go
 * straight to the listener or, when an output looper was given, through a Handler message handled
 * on that looper. A stream change does not swap decoders at once: end of stream is first queued to
 * the old decoder, and only after its output is used up is a decoder for the new format created.
 * Decoder errors clear the shown cues and replace the decoder.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A renderer for text. */
public final class SubtitleTextRenderer extends BaseRenderer implements Handler.Callback {

  /**
   * No decoder replacement is pending.
   */
  private static final int DECODER_STATE_NONE = 0;

  /**
   * The decoder is to be replaced; end of stream still has to be queued to it.
   */
  private static final int DECODER_STATE_PENDING_WITHOUT_RECONFIGURATION = 1;

  /**
   * The decoder is to be replaced once it has output end of stream.
   */
  private static final int DECODER_STATE_PENDING = 2;

  /**
   * Message code for cue lists sent to the output looper; handleMessage accepts no other code.
   */
  private static final int MSG_UPDATE_OUTPUT = 0;

  private static final int TRACK_TYPE_TEXT = 3;
  /**
   * Marks that no final stream time is known; while finalStreamTimeUs holds it, render's end check
   * cannot fire.
   */
  private static final long TIME_UNSET = -9223372036854775807L;
  private static final int INDEX_UNSET = -1;
  /**
   * Return codes of readSource checked in the feed loop: a sample or end of stream was read, or
   * nothing is available yet.
   */
  private static final int RESULT_BUFFER_READ = -4;
  private static final int RESULT_NOTHING_READ = -3;
  /**
   * Set on an input buffer to queue end of stream to a decoder that is being replaced.
   */
  private static final int BUFFER_FLAG_END_OF_STREAM = 4;

  public final SubtitleDecoderFactory decoderFactory;

  public final FormatHolder formatHolder;
  public final SubtitleOutputListener outputListener;
  @Nullable
  public final Handler handler;

  @Nullable
  public Format format;
  @Nullable
  public SubtitleDecoder decoder;

  /**
   * Holds one of the DECODER_STATE_ values. It moves from NONE to PENDING_WITHOUT_RECONFIGURATION
   * on a stream change while a decoder exists, then to PENDING once end of stream is queued, and
   * back to NONE when resetDecoder builds the new decoder.
   */
  public int decoderState;

  public boolean inputEnded;
  public boolean outputEnded;
  /**
   * Buffer taken from the decoder but not yet queued; it is kept across render calls when a read
   * returned nothing.
   */
  public SubtitleInputBuffer inputBuffer;
  /**
   * Decoded output whose start time has not been reached; it becomes currentSubtitle once it has.
   */
  public SubtitleOutputBuffer nextSubtitle;
  @Nullable
  public SubtitleOutputBuffer currentSubtitle;
  /**
   * True from decoder creation until the first key frame or end of stream is read; while it is
   * true, samples are read but not queued.
   */
  public boolean decoderReady;
  public long finalStreamTimeUs;
  /**
   * Index of the next event in currentSubtitle, or INDEX_UNSET when there is none.
   */
  public int cueIndex;

  /**
   * @param outputListener The listener to which subtitle cue lists are output.
   * @param outputLooper The looper to invoke the listener on, or null to invoke the listener
   *     directly on the playback thread.
   */
  public SubtitleTextRenderer(SubtitleOutputListener outputListener, Looper outputLooper) {
    super(TRACK_TYPE_TEXT);
    this.outputListener = Objects.requireNonNull(outputListener);
    this.handler = outputLooper == null ? null : new Handler(outputLooper, this);
    this.decoderFactory = SubtitleDecoderFactory.DEFAULT;
    formatHolder = new FormatHolder();
    finalStreamTimeUs = TIME_UNSET;
  }

  @Override
  public String getName() {
    return "TextRenderer";
  }

  // BaseRenderer implementation.

  @Override
  public int supportsFormat(Format format) {
    String mimeType = format.sampleMimeType;
    if ("text/vtt".equals(mimeType)
        || "text/x-ssa".equals(mimeType)
        || "application/ttml+xml".equals(mimeType)
        || "application/x-mp4-vtt".equals(mimeType)
        || "application/x-subrip".equals(mimeType)
        || "application/x-quicktime-tx3g".equals(mimeType)
        || "application/cea-608".equals(mimeType)
        || "application/x-mp4-cea-608".equals(mimeType)
        || "application/cea-708".equals(mimeType)
        || "application/dvbsubs".equals(mimeType)
        || "application/pgs".equals(mimeType)) {
      // Handled, or unsupported because of DRM.
      return format.drmInitData == null ? 4 : 2;
    } else if (MimeTypes.isText(format.sampleMimeType)) {
      // Unsupported subtype.
      return 1;
    } else {
      // Unsupported type.
      return 0;
    }
  }

  @Override
  public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
    // Only the first format is used. An existing decoder is not replaced here; it is marked so
    // render drains it with end of stream before resetDecoder builds one for this format.
    format = formats[0];
    if (decoder != null) {
      decoderState = DECODER_STATE_PENDING_WITHOUT_RECONFIGURATION;
    } else {
      createDecoder();
    }
  }

  @Override
  public void onPositionReset(long positionUs, boolean joining) {
    clearOutput();
    inputEnded = false;
    outputEnded = false;
    finalStreamTimeUs = TIME_UNSET;
    // With a replacement pending, a flush is not enough, because the new format needs a new
    // decoder; otherwise the same decoder is kept and its queued data is discarded.
    if (decoderState != DECODER_STATE_NONE) {
      resetDecoder();
    } else {
      releaseBuffers();
      Objects.requireNonNull(decoder).flush();
    }
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) {
    // Output ends once the position reaches the final stream's end time, even if the decoder still
    // holds data.
    if (streamIsFinal && finalStreamTimeUs != TIME_UNSET && positionUs >= finalStreamTimeUs) {
      releaseBuffers();
      outputEnded = true;
    }

    if (outputEnded) {
      return;
    }

    // Only one decoded output is held ahead; a new one is requested only after the previous one
    // has become current.
    if (nextSubtitle == null) {
      decoder.setPositionUs(positionUs);
      try {
        nextSubtitle = decoder.dequeueOutputBuffer();
      } catch (SubtitleDecoderException e) {
        handleDecodeError(e);
        return;
      }
    }

    // Only continue while the renderer is started.
    if (state != 2) {
      return;
    }

    boolean textRendererNeedsUpdate = false;
    if (currentSubtitle != null) {
      // We're iterating through the events in a subtitle. Set textRendererNeedsUpdate if we
      // advance to the next event.
      long subtitleNextEventTimeUs = getNextEventTimeUs();
      // Steps past every event time already reached; e.g. events at 0, 2 s and 5 s with cueIndex 1
      // at position 5 s advance cueIndex to 3, where getNextEventTimeUs returns Long.MAX_VALUE.
      while (subtitleNextEventTimeUs <= positionUs) {
        cueIndex++;
        subtitleNextEventTimeUs = getNextEventTimeUs();
        textRendererNeedsUpdate = true;
      }
    }
    if (nextSubtitle != null) {
      SubtitleOutputBuffer nextSubtitle = this.nextSubtitle;
      if (nextSubtitle.isEndOfStream()) {
        // End-of-stream output is acted on only after every event of the current subtitle has
        // passed and nothing changed in this call, so the last cues are still sent first.
        if (!textRendererNeedsUpdate && getNextEventTimeUs() == Long.MAX_VALUE) {
          // The old decoder has drained, so it is replaced by one for the new format.
          if (decoderState == DECODER_STATE_PENDING) {
            resetDecoder();
          } else {
            releaseBuffers();
            outputEnded = true;
          }
        }
      } else if (nextSubtitle.eventTimeUs <= positionUs) {
        // Advance to the next subtitle. Sync the next event index and trigger an update.
        if (currentSubtitle != null) {
          currentSubtitle.release();
        }
        Subtitle subtitle = nextSubtitle.subtitle;
        Objects.requireNonNull(subtitle);
        // Event times are relative to offsetUs, so the position is shifted into the subtitle's
        // time base; e.g. offset 1,000,000 at position 3,500,000 queries 2,500,000.
        cueIndex = subtitle.getNextEventTimeIndex(positionUs - nextSubtitle.offsetUs);
        currentSubtitle = nextSubtitle;
        this.nextSubtitle = null;
        textRendererNeedsUpdate = true;
      }
    }

    if (textRendererNeedsUpdate) {
      // If textRendererNeedsUpdate then subtitle must be non-null.
      Objects.requireNonNull(currentSubtitle);
      // textRendererNeedsUpdate is set and we're playing. Update the renderer.
      Subtitle subtitle = currentSubtitle.subtitle;
      Objects.requireNonNull(subtitle);
      List<Cue> cues = subtitle.getCues(positionUs - currentSubtitle.offsetUs);
      if (handler != null) {
        // The cue list travels in the message and reaches the listener on the output looper.
        handler.obtainMessage(MSG_UPDATE_OUTPUT, cues).sendToTarget();
      } else {
        outputListener.onCues(cues);
      }
    }

    // While waiting for the old decoder's end-of-stream output, no more input is fed to it.
    if (decoderState == DECODER_STATE_PENDING) {
      return;
    }

    try {
      // Feeds samples until input ends, the decoder has no free buffer, or the source has nothing
      // ready.
      while (!inputEnded) {
        if (inputBuffer == null) {
          inputBuffer = decoder.dequeueInputBuffer();
          if (inputBuffer == null) {
            return;
          }
        }
        // After a stream change the first input queued is end of stream, so the old decoder
        // outputs its remaining cues before it is replaced.
        if (decoderState == DECODER_STATE_PENDING_WITHOUT_RECONFIGURATION) {
          inputBuffer.flags = BUFFER_FLAG_END_OF_STREAM;
          decoder.queueInputBuffer(inputBuffer);
          inputBuffer = null;
          decoderState = DECODER_STATE_PENDING;
          return;
        }
        int result = readSource(formatHolder, inputBuffer, 0);
        if (result == RESULT_BUFFER_READ) {
          if (inputBuffer.isEndOfStream()) {
            inputEnded = true;
            // Cleared so the end-of-stream buffer is always queued, even if no key frame arrived.
            decoderReady = false;
          } else {
            Format format = formatHolder.format;
            if (format == null) {
              // A sample read without a known format is not queued; the buffer is kept for the
              // next call.
              return;
            }
            inputBuffer.subsampleOffsetUs = format.subsampleOffsetUs;
            inputBuffer.flip();
            // Stays true only until the first key frame; earlier samples are not queued, and the
            // same buffer is read into again.
            decoderReady &= !inputBuffer.isKeyFrame();
          }
          if (!decoderReady) {
            decoder.queueInputBuffer(inputBuffer);
            inputBuffer = null;
          }
        } else if (result == RESULT_NOTHING_READ) {
          // Nothing is ready yet; the held buffer is reused on the next render call.
          return;
        }
      }
    } catch (SubtitleDecoderException e) {
      handleDecodeError(e);
    }
  }

  @Override
  public boolean isEnded() {
    return outputEnded;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void onReset() {
    // Everything is released, including the decoder, so a later onStreamChanged creates a new one;
    // a decoder must exist here.
    format = null;
    finalStreamTimeUs = TIME_UNSET;
    clearOutput();
    releaseBuffers();
    Objects.requireNonNull(decoder).release();
    decoder = null;
    decoderState = DECODER_STATE_NONE;
  }

  // Handler.Callback implementation

  @Override
  public boolean handleMessage(Message message) {
    // Runs on the output looper; any other message code throws.
    switch (message.what) {
      case MSG_UPDATE_OUTPUT:
        @SuppressWarnings("unchecked")
        List<Cue> cues = (List<Cue>) message.obj;
        outputListener.onCues(cues);
        return true;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Creates a decoder for the current format.
   */
  public final void createDecoder() {
    // Set first so the new decoder receives no samples until a key frame is read. Any MIME type
    // without a case below, including null, ends in the exception; supportsFormat lists the same
    // eleven types.
    decoderReady = true;
    Format format = Objects.requireNonNull(this.format);
    String sampleMimeType = format.sampleMimeType;
    if (sampleMimeType != null) {
      switch (sampleMimeType) {
        case "application/dvbsubs":
          decoder = new DvbSubtitleDecoder(format.initializationData);
          return;
        case "application/pgs":
          decoder = new PgsSubtitleDecoder();
          return;
        case "application/x-mp4-vtt":
          decoder = new Mp4VttDecoder();
          return;
        case "text/vtt":
          decoder = new WebVttDecoder();
          return;
        case "application/x-quicktime-tx3g":
          decoder = new Tx3gDecoder(format.initializationData);
          return;
        case "text/x-ssa":
          decoder = new SsaDecoder(format.initializationData);
          return;
        case "application/x-mp4-cea-608":
        case "application/cea-608":
          decoder = new Cea608Decoder(sampleMimeType, format.accessibilityChannel, 16000L);
          return;
        case "application/cea-708":
          decoder = new Cea708Decoder(format.accessibilityChannel, format.initializationData);
          return;
        case "application/x-subrip":
          decoder = new SubripDecoder();
          return;
        case "application/ttml+xml":
          decoder = new TtmlDecoder();
          return;
        default:
          break;
      }
    }
    throw new IllegalArgumentException(
        "Attempted to create decoder for unsupported MIME type: " + sampleMimeType);
  }

  /**
   * After logging, the shown cues are cleared and the decoder is rebuilt for the current format,
   * so decoding continues with later input.
   */
  public final void handleDecodeError(SubtitleDecoderException e) {
    String message = "Subtitle decoding failed. streamFormat=" + format;
    ExceptionLogger.logError("TextRenderer", message, e);
    clearOutput();
    resetDecoder();
  }

  public final void releaseBuffers() {
    inputBuffer = null;
    // Resetting the index makes getNextEventTimeUs return Long.MAX_VALUE until a new subtitle
    // becomes current.
    cueIndex = INDEX_UNSET;
    if (currentSubtitle != null) {
      currentSubtitle.release();
      currentSubtitle = null;
    }
    if (nextSubtitle != null) {
      nextSubtitle.release();
      nextSubtitle = null;
    }
  }

  /**
   * Buffers are released before the decoder they came from; createDecoder then needs a non-null
   * format.
   */
  public final void resetDecoder() {
    releaseBuffers();
    Objects.requireNonNull(decoder).release();
    decoder = null;
    decoderState = DECODER_STATE_NONE;
    createDecoder();
  }

  public final void clearOutput() {
    // An empty cue list makes the listener show nothing.
    List<Cue> cues = Collections.emptyList();
    if (handler != null) {
      handler.obtainMessage(MSG_UPDATE_OUTPUT, cues).sendToTarget();
    } else {
      outputListener.onCues(cues);
    }
  }

  /**
   * Returns the next event time in the output buffer, or {@link Long#MAX_VALUE} if not set or
   * decoding has finished.
   */
  public final long getNextEventTimeUs() {
    if (cueIndex == INDEX_UNSET) {
      return Long.MAX_VALUE;
    }
    Objects.requireNonNull(currentSubtitle);
    Subtitle subtitle = currentSubtitle.subtitle;
    Objects.requireNonNull(subtitle);
    if (cueIndex >= subtitle.getEventTimeCount()) {
      return Long.MAX_VALUE;
    }
    // Adding the subtitle's offset turns the relative event time back into stream time.
    return subtitle.getEventTime(cueIndex) + currentSubtitle.offsetUs;
  }

}
