/*
 * Seek helper of a stream reader: startSeek takes a target granule, readSeekPosition gives a byte
 * offset or a negative code, and createSeekMap builds the map.
 */
package media.extractor;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

public interface OggSeekReader {
    SeekMap createSeekMap();

    long readSeekPosition(DefaultExtractorInput input) throws IOException;

    void startSeek(long granule);
}
