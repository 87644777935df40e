/*
 * Stream reader that turns setup packets into a format and then reports each payload packet's
 * sample count. c takes packets in order. The first builds the header and sets the format from
 * bytes 9 onward. A packet with 3 in the low seven bits of byte 0 rebuilds the header with parsed
 * comments and creates the seeker state. A packet starting with -1 publishes that seeker and ends
 * setup. d(true) clears both fields.
 */
package media.extractor;

import D4.y1_2;

import O6.H_2;

import Q2.N_2;

import Q3.v_2;

import V2.r_2;

import B1.a_2;

import com.google.android.gms.internal.ads.C1_2;
import com.google.android.gms.internal.ads.hl;

import h1.u_2;

import java.util.Arrays;

public final class OggStreamReader extends C1_2 {
    public r_2 header;
    public y1_2 pageState;

    @Override
    public final long b(v_2 data) {
        // Only packets whose first byte is -1 carry samples; any other packet gives -1.
        if (data.c[0] != -1) {
            return -1;
        }
        // The upper four bits of byte 2 give the key; for example, byte 0x69 gives 6.
        int blockSizeKey = (data.c[2] & 255) >> 4;
        // Keys 6 and 7 move past 4 bytes and then a value read by y() before H_2.u counts the
        // samples.
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            data.D(4);
            data.y();
        }
        int samples = H_2.u(blockSizeKey, data);
        // The position goes back to 0 because the extractor writes this same packet to the track
        // right after counting it.
        data.C(0);
        return (long) samples;
    }

    @Override
    public final boolean c(v_2 data, long position, u_2 setupData) {
        byte[] bytes = data.c;
        r_2 metadata = this.header;
        // A null header means this is the first packet of the stream, either because none has been
        // read yet or because d(true) cleared it.
        if (metadata == null) {
            metadata = new r_2(bytes, 17, 0);
            this.header = metadata;
            setupData.B = metadata.c(Arrays.copyOfRange(bytes, 9, data.b), null);
            return true;
        } else if ((bytes[0] & Byte.MAX_VALUE) == 3) {
            hl comments = a_2.r(data);
            // Every header field is copied except the comments, which are replaced by those parsed
            // from this packet.
            this.header = new r_2(metadata.a, metadata.b, metadata.c, metadata.d, metadata.e, metadata.g, metadata.h, metadata.j, comments, (i3.c_2) metadata.l);
            y1_2 seeker = new y1_2();
            seeker.C = this.header;
            seeker.D = comments;
            seeker.e = -1;
            seeker.B = -1;
            this.pageState = seeker;
            return true;
        } else if (bytes[0] == -1) {
            y1_2 seeker = this.pageState;
            if (seeker != null) {
                seeker.e = position;
                setupData.C = seeker;
            }
            ((N_2) setupData.B).getClass();
            return false;
        }
        // Any other packet type is passed over, and setup goes on.
        return true;
    }

    @Override
    public final void d(boolean z) {
        super.d(z);
        // Only a reset with true clears the parsed header and seeker state; a reset with false
        // keeps them.
        if (z) {
            this.header = null;
            this.pageState = null;
        }
    }

    public OggStreamReader(int i) {
        super(i);
    }
}
