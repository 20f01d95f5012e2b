#!/usr/bin/env python3
"""Writes src/main/assets/default.dat, the default theme's data, in ResourceManager's format.

  python3 tools/default_theme.py

One colour (type 4) for each name of Res.color and one placeholder image for each name of
Res.drawable, chosen by a rule on the name: red for rising prices and buying, blue for falling
and selling, dark text on light backgrounds, white text on the accent of a selected state, grey
for unselected ones. An image is a 16x16 solid PNG; indices of one kind share it. No strings.
"""
import os, re, struct, zlib

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(TOP, 'src/main/java/kr/co/prilevio/kiwoomherot/manager/Theme/Res.java')
OUT = os.path.join(TOP, 'src/main/assets/default.dat')

RED, BLUE, GREEN, ACCENT = 0xFFD0021B, 0xFF1A49C4, 0xFF1E7B34, 0xFF2F5A9E
UP, DOWN = r'upward|maesu|uparrow|(^|_)up_arrow|arrow_up|arrowup|uplimit|upimg', \
    r'downward|maedo|downarrow|down_arrow|arrow_down|arrowdn|dnarrow|downlimit|downimg'
ON = r'_on$|_on_|2on$|_onbtn|_s$|_sel|select|focus|cursor|checked'
OFF = r'_off|2off|_offbtn|_disable|_empty'
LINE = r'line$|sep|divider|border|vbar'


def color(name):
    """First rule that matches the name wins."""
    if re.search(r'_te?xt$', name):
        rules = [('darkbg.*(' + UP + ')', 0xFFFF8A8A), ('darkbg.*(' + DOWN + ')', 0xFF8AB4FF),
                 ('darkbg', 0xFFFFFFFF), (UP, RED), (DOWN, BLUE), ('jungjung', GREEN),
                 (OFF + '|unsel', 0xFF505050), (ON, 0xFFFFFFFF), ('shadow', 0xFFBFBFBF),
                 ('title|header', 0xFF000000)]
        default = 0xFF222222
    elif re.search(LINE, name):
        return 0xFFB4B9C0
    else:
        rules = [('cover', 0x80000000), (ON, ACCENT), ('graph.*(' + UP + ')', 0xFFEF9A9A),
                 ('graph.*(' + DOWN + ')', 0xFF9AB4EF), (UP, 0xFFFBE4E4), (DOWN, 0xFFE4EBFB),
                 ('title|header', 0xFFDCE3ED), ('odd', 0xFFF3F5F8), ('even|popup', 0xFFFFFFFF)]
        default = 0xFFF0F2F5
    return next((c for r, c in rules if re.search(r, name)), default)


def image(name):
    rules = [(OFF, 0xFFE4E6EA), (ON, ACCENT), ('jungjung', 0xFFD5EED9), ('maesu', 0xFFF6D5D5),
             ('maedo', 0xFFD5E0F6), (UP, RED), (DOWN, BLUE), ('icon', 0xFF5C6B7A),
             (LINE + '|_bar$', 0xFF9AA1AB),
             ('btn|button|combo|tab$|_tab|cell', 0xFFC9CED6), ('header|title', 0xFFDCE3ED),
             ('bg|background|popup|body|layout|box|input|output|content|contain', 0xFFF0F2F5)]
    return next((c for r, c in rules if re.search(r, name)), 0xFF5C6B7A)


def png(argb, size=16):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    row = b'\0' + struct.pack('>I', argb)[1:] * size
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * size, 9)) + chunk(b'IEND', b''))


def names(cls):
    body = re.search(r'class %s \{(.*?)\n    \}' % cls, open(RES, encoding='utf-8').read(), re.S).group(1)
    found = {int(n): k for k, n in re.findall(r'int (\w+) = BASE \| (\d+);', body)}
    return [found[i] for i in range(len(found))]


def main():
    colors, images = names('color'), names('drawable')
    data, pngs, table = b'', {}, b''
    for name in images:
        argb = image(name)
        if argb not in pngs:
            pngs[argb] = (len(data), png(argb))
            data += pngs[argb][1]
        table += struct.pack('<ii', pngs[argb][0], len(pngs[argb][1]))
    for name in colors:
        table += struct.pack('<ii', len(data), 4)
        data += struct.pack('<I', color(name))
    with open(OUT, 'wb') as f:
        f.write(struct.pack('<iii', len(images), len(colors), 0) + table + data)
    print('%s: %d images (%d PNGs), %d colours' % (OUT, len(images), len(pngs), len(colors)))


if __name__ == '__main__':
    main()
