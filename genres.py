#!/usr/bin/env python3
# genres.py LIST - adds the values/drawables that files of LIST name (R.type.name) and the app R lacks (home2)
import os, re, sys, glob, struct, zlib, colorsys, hashlib
wt = os.path.dirname(os.path.abspath(__file__))
src = wt + '/src/main/java/'
res = wt + '/src/main/res/'
rjava = open(wt + '/target/generated-sources/r/com/belvarex/foundation/R.java').read()
have = {}
cur = None
for l in rjava.splitlines():
    m = re.match(r'\s*public static final class (\w+) \{', l)
    if m: cur = m.group(1); have.setdefault(cur, set()); continue
    m = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)\s*=', l)
    if m and cur: have[cur].add(m.group(1))
# names already added by this script (in case R not yet regenerated)
for f in glob.glob(res + 'values/*_home2.xml'):
    for t, n in re.findall(r'<(\w+)[^>]*name="(\w+)"', open(f).read()):
        t = {'item': 'id'}.get(t, t); have.setdefault(t, set()).add(n)
for f in glob.glob(res + 'drawable/*'):
    have.setdefault('drawable', set()).add(os.path.basename(f).split('.')[0])
for f in glob.glob(res + 'layout/*'):
    have.setdefault('layout', set()).add(os.path.basename(f).split('.')[0])
# ids from the tree's R files of the part's packages
pins = {}
for p in glob.glob(src + 'com/belvarex/**/R$*.java', recursive=True):
    m = re.search(r'R\$(\w+)\.java$', p)
    if not m: continue
    t = m.group(1)
    for n, v in re.findall(r'public static (?:final )?int (\w+) = (\d+);', open(p).read()):
        pins.setdefault((t, n), int(v))
pinned = set()
for f in glob.glob(res + 'values/public*.xml'):
    for t, n in re.findall(r'<public type="(\w+)" name="(\w+)"', open(f).read()):
        pinned.add((t, n))
pinned_ids = set()
for f in glob.glob(res + 'values/public*.xml'):
    for i in re.findall(r'id="(0x[0-9a-f]+)"', open(f).read()):
        pinned_ids.add(int(i, 16))
want = {}
for f in open(sys.argv[1]).read().split():
    s = open(src + f).read()
    for t, n in re.findall(r'\bR\.(string|color|dimen|drawable|id|plurals|array|integer|bool|style|font|raw|layout)\.(\w+)', s):
        if n not in have.get(t, set()):
            want.setdefault(t, set()).add(n)
def words(n):
    return re.sub(r'_+', ' ', n).strip().capitalize()
def color_of(n):
    h = int(hashlib.md5(n.encode()).hexdigest()[:4], 16) / 65535.0
    r, g, b = colorsys.hsv_to_rgb(h, 0.55, 0.75)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
def png(path, rgb):
    w = h = 24
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)
def append(fname, lines):
    p = res + 'values/' + fname
    if os.path.exists(p):
        s = open(p).read().replace('</resources>', '')
    else:
        s = '<?xml version="1.0" encoding="utf-8"?>\n<!-- home2: values the part\'s code names that the tree lacks -->\n<resources>\n'
    s += ''.join('    %s\n' % l for l in lines) + '</resources>\n'
    open(p, 'w').write(s)
newpins = []
for t, names in sorted(want.items()):
    names = sorted(names)
    if t == 'string':
        append('strings_home2.xml', ['<string name="%s">%s</string>' % (n, words(n).replace("'", "\\'")) for n in names])
    elif t == 'color':
        append('colors_home2.xml', ['<color name="%s">%s</color>' % (n, color_of(n)) for n in names])
    elif t == 'dimen':
        append('dimens_home2.xml', ['<dimen name="%s">%s</dimen>' % (n, '16dp' if 'text' not in n else '14sp') for n in names])
    elif t == 'id':
        append('ids_home2.xml', ['<item type="id" name="%s" />' % n for n in names])
    elif t == 'integer':
        append('integers_home2.xml', ['<integer name="%s">1</integer>' % n for n in names])
    elif t == 'bool':
        append('bools_home2.xml', ['<bool name="%s">false</bool>' % n for n in names])
    elif t == 'plurals':
        append('plurals_home2.xml', ['<plurals name="%s"><item quantity="one">%%d %s</item><item quantity="other">%%d %s</item></plurals>' % (n, words(n), words(n)) for n in names])
    elif t == 'array':
        append('arrays_home2.xml', ['<string-array name="%s"><item>%s</item></string-array>' % (n, words(n)) for n in names])
    elif t == 'drawable':
        for n in names:
            c = color_of(n)
            png(res + 'drawable/%s.png' % n, (int(c[1:3], 16), int(c[3:5], 16), int(c[5:7], 16)))
    else:
        print('MANUAL', t, names); continue
    for n in names:
        if (t, n) in pins and (t, n) not in pinned and pins[(t, n)] not in pinned_ids:
            newpins.append('<public type="%s" name="%s" id="0x%08x" />' % (t, n, pins[(t, n)]))
    print(t, len(names), ' '.join(names[:12]))
if newpins:
    p = res + 'values/public_home2.xml'
    if os.path.exists(p):
        s = open(p).read().replace('</resources>', '')
    else:
        s = '<?xml version="1.0" encoding="utf-8"?>\n<!-- home2: ids of the part\'s R files, for the resources home2 adds -->\n<resources>\n'
    s += ''.join('    %s\n' % l for l in newpins) + '</resources>\n'
    open(p, 'w').write(s)
    print('pinned', len(newpins))
