package media.extractor;

import V2.i_2;
import V2.v_2;

import java.io.IOException;

/**
 * Seek helper a stream reader uses while in state 2.
 */
public interface OggSeekReader {
    v_2 createSeekMap();

    /**
     * Returns a byte position, -1 to keep reading, or -(granule + 2).
     */
    long readSeekPosition(i_2 input) throws IOException;

    void startSeek(long granule);
}
