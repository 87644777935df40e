/*
 * Seek map that estimates byte positions by linear interpolation over the reader's byte range.
 * getSeekPoints turns a time into a granule, scales it into the range from e to B, steps back
 * 30000 bytes and hands the result to C_2.k with e and B - 1 as bounds. getDurationUs turns the
 * total granule count D into microseconds.
 */
package media.extractor;

import Q3.C_2;

import V2.u_2;
import V2.v_2;
import V2.w_2;

import com.google.android.gms.internal.ads.C1_2;
import com.google.android.gms.internal.ads.v1_2;

public final class SeekableTimeMap implements v_2 {
    public final v1_2 reader;

    public SeekableTimeMap(v1_2 reader) {
        this.reader = reader;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final u_2 getSeekPoints(long timeUs) {
        v1_2 seeker = this.reader;
        // Example: rate 50000, e 1000, B 101000 and D 1000000. Then 10000000 µs gives granule
        // 500000 and an estimate of 50000 + 1000 - 30000 = 21000, which lies within the bounds.
        long granule = (((C1_2) seeker.L).e * timeUs) / 1000000;
        long position = C_2.k((((seeker.B - seeker.e) * granule) / ((long) seeker.D)) + seeker.e - 30000, seeker.e, seeker.B - 1);
        w_2 seekPoint = new w_2(timeUs, position);
        return new u_2(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        v1_2 seeker = this.reader;
        // With D of 1000000 and a rate of 50000, the duration is 20000000 µs.
        return (((long) seeker.D) * 1000000) / ((C1_2) seeker.L).e;
    }
}
