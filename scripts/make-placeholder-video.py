#!/usr/bin/env python3
"""Writes the placeholder clip res/raw/riddle_plus.mp4: one 16x16 H.264 (baseline) frame of plain
colour, coded as a single I_PCM macroblock, in a minimal MP4. Run: python3 scripts/make-placeholder-video.py"""
import os
import struct


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, v):
        v += 1
        n = v.bit_length()
        self.u(n - 1, 0)
        self.u(n, v)

    def se(self, v):
        self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align(self, bit=0):
        while len(self.bits) % 8:
            self.bits.append(bit)

    def trailing(self):
        self.bits.append(1)
        self.align()

    def data(self):
        return bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(header, payload):
    out, zeros = bytearray([header]), 0
    for b in payload:  # emulation prevention
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return bytes(out)


sps = Bits()
sps.u(8, 66); sps.u(8, 0xC0); sps.u(8, 10)
sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.u(1, 0)
sps.ue(0); sps.ue(0); sps.u(1, 1); sps.u(1, 1); sps.u(1, 0); sps.u(1, 0)
sps.trailing()
pps = Bits()
pps.ue(0); pps.ue(0); pps.u(1, 0); pps.u(1, 0); pps.ue(0); pps.ue(0); pps.ue(0)
pps.u(1, 0); pps.u(2, 0); pps.se(0); pps.se(0); pps.se(0); pps.u(1, 0); pps.u(1, 0); pps.u(1, 0)
pps.trailing()
sl = Bits()
sl.ue(0); sl.ue(7); sl.ue(0); sl.u(4, 0); sl.ue(0); sl.u(1, 0); sl.u(1, 0); sl.se(0)
sl.ue(25)  # mb_type I_PCM
sl.align()
for v in [0x6E] * 256 + [0x90] * 64 + [0x40] * 64:  # luma, Cb, Cr
    sl.u(8, v)
sl.trailing()
SPS, PPS, IDR = nal(0x67, sps.data()), nal(0x68, pps.data()), nal(0x65, sl.data())
sample = b"".join(struct.pack(">I", len(n)) + n for n in (IDR,))


def box(kind, *parts):
    body = b"".join(parts)
    return struct.pack(">I", 8 + len(body)) + kind + body


def full(kind, version, flags, *parts):
    return box(kind, struct.pack(">I", (version << 24) | flags), *parts)


MATRIX = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
ftyp = box(b"ftyp", b"isom", struct.pack(">I", 0x200), b"isomiso2avc1mp41")
avcc = box(b"avcC", bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack(">H", len(SPS)), SPS,
           bytes([1]), struct.pack(">H", len(PPS)), PPS)
avc1 = box(b"avc1", bytes(6), struct.pack(">H", 1), bytes(16), struct.pack(">HHII", 16, 16, 0x480000, 0x480000),
           bytes(4), struct.pack(">H", 1), bytes(32), struct.pack(">Hh", 0x18, -1), avcc)


def moov(chunk_offset):
    stbl = box(b"stbl",
               full(b"stsd", 0, 0, struct.pack(">I", 1), avc1),
               full(b"stts", 0, 0, struct.pack(">III", 1, 1, 1000)),
               full(b"stsc", 0, 0, struct.pack(">IIII", 1, 1, 1, 1)),
               full(b"stsz", 0, 0, struct.pack(">III", 0, 1, len(sample))),
               full(b"stco", 0, 0, struct.pack(">II", 1, chunk_offset)))
    minf = box(b"minf", full(b"vmhd", 0, 1, bytes(8)),
               box(b"dinf", full(b"dref", 0, 0, struct.pack(">I", 1), full(b"url ", 0, 1))), stbl)
    mdia = box(b"mdia", full(b"mdhd", 0, 0, struct.pack(">IIIIHH", 0, 0, 1000, 1000, 0x55C4, 0)),
               full(b"hdlr", 0, 0, bytes(4), b"vide", bytes(12), b"VideoHandler\0"), minf)
    tkhd = full(b"tkhd", 0, 3, struct.pack(">IIIII", 0, 0, 1, 0, 1000), bytes(8), struct.pack(">hhhH", 0, 0, 0, 0),
                MATRIX, struct.pack(">II", 16 << 16, 16 << 16))
    mvhd = full(b"mvhd", 0, 0, struct.pack(">IIIIIH", 0, 0, 1000, 1000, 0x10000, 0x100), bytes(10), MATRIX,
                bytes(24), struct.pack(">I", 2))
    return box(b"moov", mvhd, box(b"trak", tkhd, mdia))


size = len(moov(0))
clip = ftyp + moov(len(ftyp) + size + 8) + box(b"mdat", sample)
out = os.path.join(os.path.dirname(__file__), "..", "src", "main", "res", "raw", "riddle_plus.mp4")
with open(out, "wb") as f:
    f.write(clip)
print(out, len(clip), "bytes")
