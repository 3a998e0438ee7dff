/*
 * Stage that is set up with an output provider and an ID generator, accepts data through write,
 * and can be drained, repositioned by time and stopped.
 */
package app.core;

public interface Pipeline {
    void onSetup(TrackOutputProvider output, StreamReader.IdGenerator idGenerator);

    void stop();

    void write(kx data) throws MediaLoadException;

    void drain();

    void setPosition(long timeUs, int flags);
}
