/*
 * Reads a paged bitstream. The type is chosen by checking the first page, and packets are handed
 * to a stream reader driven by its state field d. sniffHeader picks the reader from the first
 * packet's opening bytes. read registers the track once, then moves d through 0 (setup packets
 * until a format and seeker exist), 1 (skip bytes), 2 (seek handling and payload samples) and 3
 * (end). seek resets the page parser and either restarts the reader or hands a target granule to
 * its seeker.
 */
package media.extractor;

import M5.v0_2;

import Q2.N_2;
import Q2.m0_2;

import Q3.C_2;
import Q3.a_2;
import Q3.v_2;

import V2.i_2;
import V2.l_2;
import V2.m_2;
import V2.n_2;
import V2.p_2;
import V2.y_2;

import com.google.android.gms.internal.ads.C1_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.z1_2;

import h1.u_2;

import java.io.IOException;
import java.util.Arrays;

public final class BitstreamExtractor implements l_2 {
    public n_2 output;
    public C1_2 reader;
    /**
     * Becomes true after the first read has taken a track and reset the reader; later reads skip
     * that setup.
     */
    public boolean started;

    @Override
    public final boolean sniff(m_2 input) throws IOException {
        try {
            return sniffHeader((i_2) input);
        } catch (m0_2 e) {
            return false;
        }
    }

    @Override
    public final void init(n_2 output) {
        this.output = output;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        C1_2 streamReader = this.reader;
        if (streamReader != null) {
            // Every page-header field is zeroed, the packet buffer is cleared and the page
            // reader's flags are reset, so parsing starts fresh at the new offset.
            y1_2 pageReader = (y1_2) streamReader.i;
            z1_2 pageHeader = (z1_2) pageReader.d;
            pageHeader.a = 0;
            pageHeader.b = 0;
            pageHeader.c = 0;
            pageHeader.d = 0;
            pageHeader.e = 0;
            ((v_2) pageReader.e).z(0);
            pageReader.a = -1;
            pageReader.c = false;
            // Position 0 restarts the reader through d, passing true only while no seek map has
            // been output (g is false). Any other position needs d to be non-zero, which means
            // setup has finished.
            if (position == 0) {
                streamReader.d(!streamReader.g);
            } else if (streamReader.d != 0) {
                // The target granule is e times timeUs over one million; for example, e of 44100
                // and 2000000 µs give 88200.
                long targetGranule = streamReader.a = (streamReader.e * timeUs) / 1000000;
                OggSeekReader seeker = (OggSeekReader) streamReader.l;
                int value = C_2.a;
                seeker.startSeek(targetGranule);
                streamReader.d = 2;
            }
        }
    }

    public final boolean sniffHeader(i_2 input) throws IOException {
        z1_2 pageHeader = new z1_2(1);
        // The page must parse and have bit 2 set in its flag byte, otherwise the input is
        // rejected.
        if (pageHeader.a(input, true) && (pageHeader.a & 2) == 2) {
            // At most 8 bytes of the first packet are peeked, fewer if the page body is shorter.
            int min = Math.min(pageHeader.e, 8);
            v_2 scratch = new v_2(min);
            input.J(scratch.c, 0, min, false);
            scratch.C(0);
            // The first match wins: at least 5 bytes, a first byte of 127 and the next four bytes
            // equal to the fixed value select OggStreamReader.
            if (scratch.a() >= 5 && scratch.s() == 127 && scratch.t() == 1179402563L) {
                this.reader = new OggStreamReader(1);
            } else {
                // Before each of the two later checks, the scratch position goes back to 0 so
                // every test reads the same opening bytes.
                scratch.C(0);
                boolean matches = false;
                try {
                    matches = v0_2.P(1, scratch, true);
                } catch (m0_2 e) {
                }
                if (matches) {
                    this.reader = new f_2(1);
                } else {
                    scratch.C(0);
                    if (e_2.i(scratch, e_2.o)) {
                        this.reader = new e_2(1);
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int read(m_2 input, p_2 positionHolder) throws IOException {
        a_2.n(this.output);
        if (this.reader == null) {
            i_2 extractorInput = (i_2) input;
            if (sniffHeader(extractorInput)) {
                // Sniffing read ahead without consuming, so F is set back to 0 before real reading
                // starts.
                extractorInput.F = 0;
            } else {
                throw m0_2.a(null, "Failed to determine bitstream type");
            }
        }
        // Done once: a track is taken from the output, and the reader is given the output and the
        // track, then reset through d(true).
        if (!this.started) {
            y_2 trackOutput = this.output.D(0, 1);
            this.output.j();
            C1_2 newReader = this.reader;
            newReader.k = this.output;
            newReader.j = trackOutput;
            newReader.d(true);
            this.started = true;
        }
        C1_2 streamReader = this.reader;
        a_2.n((y_2) streamReader.j);
        int value = C_2.a;
        int state = streamReader.d;
        y1_2 pageReader = (y1_2) streamReader.i;
        // State 0 loops over packets until the reader's c returns false, which means setup is
        // finished.
        if (state == 0) {
            while (true) {
                i_2 extractorInput = (i_2) input;
                // If the input runs out during setup, the state moves to 3 and the method falls
                // through to return -1.
                if (!pageReader.b(extractorInput)) {
                    streamReader.d = 3;
                    break;
                }
                long inputPosition = extractorInput.D;
                long payloadStart = streamReader.b;
                // f holds how far the input has moved past the last setup packet's position b; a
                // positive f later tells state 2 that a packet is already waiting.
                streamReader.f = inputPosition - payloadStart;
                u_2 setupData = (u_2) streamReader.m;
                v_2 packet = (v_2) pageReader.e;
                // While c returns true the packet was a setup packet, and b moves forward to the
                // current input position.
                if (streamReader.c(packet, payloadStart, setupData)) {
                    streamReader.b = extractorInput.D;
                    continue;
                }
                // The format's Z becomes e, the granule rate used in every time conversion below.
                // The format goes to the track only once, guarded by h.
                N_2 format = (N_2) ((u_2) streamReader.m).B;
                streamReader.e = format.Z;
                if (!streamReader.h) {
                    ((y_2) streamReader.j).a(format);
                    streamReader.h = true;
                }
                D4.y1_2 seeker = (D4.y1_2) ((u_2) streamReader.m).C;
                if (seeker != null) {
                    streamReader.l = seeker;
                } else {
                    // When the reader gave no seeker, an unknown length (-1) gets a T1.d_2.
                    // Otherwise a v1_2 is built from payload start b, total length,
                    // header-plus-body size, the page's granule value and whether page flag bit 4
                    // is set.
                    long length = extractorInput.C;
                    if (length == -1) {
                        streamReader.l = new T1.d_2(11);
                    } else {
                        z1_2 pageHeader = (z1_2) pageReader.d;
                        boolean lastPage = (pageHeader.a & 4) != 0;
                        streamReader.l = new v1_2(streamReader, streamReader.b, length, pageHeader.d + pageHeader.e, pageHeader.b, lastPage, false);
                    }
                }
                // Returns 0 once setup is finished, so the next call handles payload in state 2.
                streamReader.d = 2;
                byte[] bytes = packet.c;
                // Swaps the backing array for a copy at least 65025 bytes long (or packet.b if
                // larger); copyOf keeps the existing bytes and pads with zeros.
                if (bytes.length != 65025) {
                    packet.A(Arrays.copyOf(bytes, Math.max(65025, packet.b)), packet.b);
                }
                return 0;
            }
        } else {
            // State 1 skips b bytes of input and then continues in state 2.
            if (state == 1) {
                int skipBytes = (int) streamReader.b;
                ((i_2) input).y(skipBytes);
                streamReader.d = 2;
                return 0;
            }
            // Any state outside 0 to 3 throws IllegalStateException; state 3 falls through to
            // return -1.
            if (state != 2) {
                if (state != 3) {
                    throw new IllegalStateException();
                }
            } else {
                OggSeekReader seeker = (OggSeekReader) streamReader.l;
                i_2 extractorInput = (i_2) input;
                long seekPosition = seeker.readSeekPosition(extractorInput);
                // A non-negative value is a byte offset. It is stored in positionHolder and 1 is
                // returned, so the caller repositions the input before calling again.
                if (seekPosition >= 0) {
                    positionHolder.a = seekPosition;
                    return 1;
                }
                // Values below -1 carry a granule: -(v + 2) is passed to a, so -5 gives 3. -1
                // passes nothing on.
                if (seekPosition < -1) {
                    streamReader.a(-(seekPosition + 2));
                }
                // The seek map is taken from the seeker and given to the output once, guarded by
                // g.
                if (!streamReader.g) {
                    V2.v_2 seekMap = ((OggSeekReader) streamReader.l).createSeekMap();
                    a_2.n(seekMap);
                    ((n_2) streamReader.k).z(seekMap);
                    streamReader.g = true;
                }
                // A packet still pending from setup (f > 0) is used before another one is read. If
                // neither exists, the state moves to 3.
                if (streamReader.f > 0 || pageReader.b(extractorInput)) {
                    streamReader.f = 0;
                    v_2 packet = (v_2) pageReader.e;
                    long granules = streamReader.b(packet);
                    // A packet is written only when its end granule c + granules reaches the
                    // target a. After a = -1, every packet with a non-negative count passes.
                    if (granules >= 0) {
                        long currentGranule = streamReader.c;
                        if (currentGranule + granules >= streamReader.a) {
                            // The timestamp comes from the granule count before this packet; for
                            // example, c of 88200 with e of 44100 gives 2000000 µs.
                            long timeUs = (currentGranule * 1000000) / streamReader.e;
                            ((y_2) streamReader.j).c(packet.b, packet);
                            ((y_2) streamReader.j).f(timeUs, 1, packet.b, 0, null);
                            streamReader.a = -1;
                        }
                    }
                    streamReader.c += granules;
                    return 0;
                }
                streamReader.d = 3;
            }
        }
        // -1 is returned when the input has ended or the state is 3.
        return -1;
    }
}
