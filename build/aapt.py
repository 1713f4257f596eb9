#!/usr/bin/env python3
"""Android resources for the Maven build, with Debian's aapt (v1), without the Android Gradle plugin.

Called by the pom in generate-sources. Steps:
  1. unzip the aar files that the dependency plugin copied (target/aar-files, target/test-aar-files)
     to target/aars and target/test-aars, one folder per aar (group path/artifact/version);
  2. copy each aar's res/ to target/aapt/res/NNN, mended for aapt v1 (see Mender below);
  3. aapt package: src/main/AndroidManifest.xml, src/main/res first, then the aars' res
     (--auto-add-overlay), assets of the app and the aars -> target/resources.ap_, target/aapt/R.txt;
  4. R classes in target/generated-sources/r: the app's package (and the packages listed in
     r-packages.list, if that file exists) with every symbol; each aar's package with the symbols of its
     own R.txt, valued from the app's table (as the Android Gradle plugin does);
  5. target/test-config/com/android/tools/test_config.properties for Robolectric (binary resources).
Nothing is redone while its inputs are unchanged (stamp files under target/).
"""
import argparse
import hashlib
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
for prefix, uri in (('android', ANDROID_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('aapt', 'http://schemas.android.com/aapt'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(prefix, uri)

FRAMEWORK_APK = '/usr/share/android-framework-res/framework-res.apk'
# Resource folders whose version qualifier is above this are only variants for newer devices.
FRAMEWORK_API = 29  # Debian's framework-res (Android 10)
# Placeholders for references to framework resources that Debian's framework-res lacks.
PLACEHOLDER = {'color': '#FF808080', 'dimen': '0dp', 'integer': '0', 'bool': 'false', 'string': '',
               'fraction': '0%'}


def log(msg):
    print('[aapt.py] ' + msg, flush=True)


def fingerprint(paths, extra=''):
    """Hash of the names, sizes and times of all files under the given paths."""
    h = hashlib.sha1(extra.encode())
    for p in paths:
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(('%s %d %d\n' % (p, st.st_size, st.st_mtime_ns)).encode())
        elif os.path.isdir(p):
            for root, dirs, files in os.walk(p):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    st = os.stat(fp)
                    h.update(('%s %d %d\n' % (fp, st.st_size, st.st_mtime_ns)).encode())
        else:
            h.update(('missing %s\n' % p).encode())
    return h.hexdigest()


def up_to_date(stamp, fp):
    return os.path.exists(stamp) and open(stamp).read() == fp


# ---------------------------------------------------------------- 1. unzip the aars
def unzip_aars(src_root, dest_root):
    fp = fingerprint([src_root])
    stamp = dest_root + '.stamp'
    if up_to_date(stamp, fp):
        return
    shutil.rmtree(dest_root, ignore_errors=True)
    n = 0
    for root, dirs, files in os.walk(src_root):
        for f in files:
            if f.endswith('.aar'):
                dest = os.path.join(dest_root, os.path.relpath(root, src_root))
                with zipfile.ZipFile(os.path.join(root, f)) as z:
                    z.extractall(dest)
                n += 1
    open(stamp, 'w').write(fp)
    log('unzipped %d aars to %s' % (n, dest_root))


def find_aars(aars_root):
    """[(dir, package)] of the unzipped aars, in the order their res are given to aapt: androidx and the
    rest before the old support library, so that androidx's definitions win where both define a name."""
    found = []
    for root, dirs, files in os.walk(aars_root):
        if 'AndroidManifest.xml' in files and os.path.basename(root) != 'aapt':
            dirs[:] = []
            m = re.search(r'package="([^"]+)"', open(os.path.join(root, 'AndroidManifest.xml'),
                                                      encoding='utf-8').read())
            if m:
                found.append((root, m.group(1)))
    def key(t):
        rel = '/' + os.path.relpath(t[0], aars_root) + '/'
        return (rel.startswith('/com/android/support/') or rel.startswith('/android/arch/'), rel)
    return sorted(found, key=key)


# ---------------------------------------------------------------- framework symbols
def framework_symbols(cache):
    """{'attr/name', 'color/name', ...} of Debian's framework-res.apk."""
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_APK], capture_output=True,
                             text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\S+?):', out)))
        open(cache, 'w').write('\n'.join(names) + '\n')
    return set(open(cache).read().split())


def newer_framework_attrs(android_jar, cache):
    """{attr name: id} of android.R.attr in android-all (the SDK Robolectric runs), read from the class
    file's constants; used for attrs that Debian's framework-res does not have (e.g. lStar)."""
    if os.path.exists(cache):
        return {l.split()[0]: int(l.split()[1], 16) for l in open(cache) if l.strip()}
    attrs = {}
    try:
        with zipfile.ZipFile(android_jar) as z:
            attrs = class_int_constants(z.read('android/R$attr.class'))
    except (OSError, KeyError, zipfile.BadZipFile) as e:
        log('warning: cannot read android.R.attr from %s: %s' % (android_jar, e))
    open(cache, 'w').write(''.join('%s 0x%08x\n' % kv for kv in sorted(attrs.items())))
    return attrs


def class_int_constants(data):
    """static final int fields with a ConstantValue, from a class file."""
    pos = 10
    count = struct.unpack('>H', data[8:10])[0]
    pool = [None] * count
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            ln = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pool[i] = data[pos + 3:pos + 3 + ln].decode('utf-8', 'replace')
            pos += 3 + ln
        elif tag == 3:
            pool[i] = struct.unpack('>i', data[pos + 1:pos + 5])[0]
            pos += 5
        elif tag in (4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag in (7, 8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        else:
            raise ValueError('constant pool tag %d' % tag)
        i += 1
    pos += 6
    pos += 2 + 2 * struct.unpack('>H', data[pos:pos + 2])[0]  # interfaces
    result = {}
    nfields = struct.unpack('>H', data[pos:pos + 2])[0]
    pos += 2
    for _ in range(nfields):
        name = pool[struct.unpack('>H', data[pos + 2:pos + 4])[0]]
        nattr = struct.unpack('>H', data[pos + 6:pos + 8])[0]
        pos += 8
        for _ in range(nattr):
            aname = pool[struct.unpack('>H', data[pos:pos + 2])[0]]
            alen = struct.unpack('>I', data[pos + 2:pos + 6])[0]
            if aname == 'ConstantValue':
                v = pool[struct.unpack('>H', data[pos + 6:pos + 8])[0]]
                if isinstance(v, int):
                    result[name] = v & 0xffffffff
            pos += 6 + alen
    return result


# ---------------------------------------------------------------- 2. mend the aars' res for aapt v1
REF = re.compile(r'([@?])(?:\*)?android:(?:(\w+)/)?([\w.]+)')
VERSION_Q = re.compile(r'-v(\d+)(?:-|$)')


class Mender:
    """Makes library res that aapt2 accepts acceptable to aapt v1, generically:
    - <macro> (aapt2 only): removed, @macro/x references replaced by their values;
    - <id name=..> shorthand -> <item type="id" name=..>;
    - an attr defined again by a later library -> reduced to a reference to the first definition (aapt v1
      has one namespace for all libraries: "already defined with incompatible format"); a framework attr
      of a declare-styleable loses its format;
    - a fraction or a plain number written as a <dimen> -> <item type="dimen" format="fraction|float">;
    - @id/x in layouts -> @+id/x (aapt v1 has no forward references to ids defined later in a file);
    - framework attrs and resources that Debian's framework-res (API 29) lacks, e.g. android:lStar and the
      dynamic colours of API 31: XML attributes and style items naming such an attr are dropped; a
      resource of a newer-API folder (-v30 and up) that uses such a value is dropped where a resource of
      the same name exists in another folder (so the older variant applies), otherwise the value is
      replaced by a placeholder (grey, 0dp, ...); <attr name="android:x"/> of a declare-styleable is
      dropped, and the R classes put it back with its id from android-all.
    """

    def __init__(self, fw):
        self.fw = fw
        self.macros = {}
        self.attr_defs = {}
        self.defined_attrs = set()  # names of attrs with a format or values anywhere
        self.older = set()          # (type, name) of resources defined in a folder for API <= 29
        self.changes = {}

    def note(self, what):
        self.changes[what] = self.changes.get(what, 0) + 1

    def fw_missing(self, kind, typ, name):
        """True if a reference ?android:.. / @android:.. names something the framework lacks."""
        if typ is None:
            typ = 'attr' if kind == '?' else None
        if typ is None:
            return False
        return '%s/%s' % (typ, name.replace('.', '_')) not in self.fw

    def missing_ref(self, value):
        if not value or 'android:' not in value:
            return False
        return any(self.fw_missing(k, t, n) for k, t, n in REF.findall(value))

    def placeholder(self, value):
        """value with its missing framework references replaced by placeholders, or None."""
        out = value
        for m in REF.finditer(value):
            k, t, n = m.groups()
            if self.fw_missing(k, t, n):
                if k != '@' or t not in PLACEHOLDER:
                    return None
                out = out.replace(m.group(0), PLACEHOLDER[t])
        return out

    def scan(self, res_dirs):
        """First pass: macros, the names of defined attrs, the resources that have an older variant."""
        for d in res_dirs:
            for folder in sorted(os.listdir(d)):
                if not os.path.isdir(os.path.join(d, folder)):
                    continue
                m = VERSION_Q.search(folder)
                if m and int(m.group(1)) > FRAMEWORK_API:
                    continue
                typ = folder.split('-')[0]
                if typ != 'values':
                    for f in os.listdir(os.path.join(d, folder)):
                        self.older.add((typ, f.split('.')[0]))
            for vf in values_files(d):
                root = parse(vf).getroot()
                m = VERSION_Q.search(os.path.basename(os.path.dirname(vf)))
                older = not (m and int(m.group(1)) > FRAMEWORK_API)
                for el in root:
                    if older and el.get('name'):
                        self.older.add((el.get('type') if el.tag == 'item' else el.tag, el.get('name')))
                for el in root.iter('macro'):
                    self.macros.setdefault(el.get('name'), (el.text or '').strip())
                for el in root.iter('attr'):
                    if el.get('format') is not None or len(el) > 0:
                        self.defined_attrs.add(el.get('name'))

    def expand_macros(self, s):
        for _ in range(10):
            if '@macro/' not in s:
                break
            s = re.sub(r'@macro/([\w.]+)', lambda m: self.macros.get(m.group(1), m.group(0)), s)
        return s

    def mend_dir(self, src, dest):
        for root, dirs, files in os.walk(src):
            rel = os.path.relpath(root, src)
            folder = rel.split(os.sep)[0]
            m = VERSION_Q.search(folder)
            newer = bool(m) and int(m.group(1)) > FRAMEWORK_API
            os.makedirs(os.path.join(dest, rel), exist_ok=True)
            for f in files:
                s, t = os.path.join(root, f), os.path.join(dest, rel, f)
                if not f.endswith('.xml') or rel == '.':
                    shutil.copy2(s, t)
                elif folder.startswith('values'):
                    self.mend_values(s, t, newer)
                else:
                    self.mend_xml(s, t, newer and (folder.split('-')[0], f.split('.')[0]) in self.older)

    def mend_values(self, src, dest, newer):
        tree = parse(src)
        root = tree.getroot()
        changed = False
        for el in list(root):
            tag, name = el.tag, el.get('name')
            if tag == 'macro':
                root.remove(el)
                changed = True
                self.note('macro definitions removed')
                continue
            if tag == 'id':
                el.tag = 'item'
                el.set('type', 'id')
                changed = True
                self.note('<id> written as <item type="id">')
            if tag == 'attr':
                if self.dedupe_attr(el, top=True) == 'remove':
                    root.remove(el)
                    changed = True
                continue
            if tag == 'dimen' and re.fullmatch(r'-?[\d.]+%?', (el.text or '').strip()):
                # a fraction or a plain number as a dimen (aapt2 only)
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction' if el.text.strip().endswith('%') else 'float')
                changed = True
                self.note('unitless dimens written as <item type="dimen" format="float|fraction">')
            if tag == 'declare-styleable':
                for a in list(el):
                    if a.tag != 'attr':
                        continue
                    an = a.get('name', '')
                    if an.startswith('android:') and 'attr/' + an[8:] not in self.fw:
                        el.remove(a)
                        changed = True
                        self.note('declare-styleable android attrs dropped (put back in R)')
                        continue
                    if self.dedupe_attr(a, top=False):
                        changed = True
                continue
            if tag == 'style':
                for item in list(el):
                    iname = item.get('name', '')
                    if item.text and '@macro/' in item.text:
                        item.text = self.expand_macros(item.text)
                        changed = True
                    if iname.startswith('android:') and 'attr/' + iname[8:] not in self.fw:
                        el.remove(item)
                        changed = True
                        self.note('style items of newer framework attrs dropped')
                    elif self.missing_ref(item.text):
                        item.text = self.placeholder(item.text)
                        if item.text is None:
                            el.remove(item)
                        changed = True
                        self.note('style items with newer framework values dropped or given a placeholder')
                continue
            # plain resources: string, color, dimen, item, array, ...
            for node in el.iter():
                if node.text and '@macro/' in node.text:
                    node.text = self.expand_macros(node.text)
                    changed = True
            if any(self.missing_ref(node.text) for node in el.iter()):
                changed = True
                typ = el.get('type') if tag == 'item' else tag
                if newer and (typ, name) in self.older:
                    root.remove(el)
                    self.note('newer-API values using newer framework resources dropped (older variant kept)')
                    continue
                for node in el.iter():
                    if self.missing_ref(node.text):
                        node.text = self.placeholder(node.text)
                if any(node.text is None for node in el.iter()):
                    root.remove(el)
                    self.note('values using newer framework resources dropped')
                else:
                    self.note('values using newer framework resources given a placeholder')
        if changed:
            tree.write(dest, encoding='utf-8', xml_declaration=True)
        else:
            shutil.copy2(src, dest)

    def dedupe_attr(self, el, top):
        """Only the first definition of an attr (format or enum/flag values) is kept: aapt v1 puts every
        library in one namespace and rejects a second one ("already defined with incompatible format"),
        even an identical one from another folder, and a top-level declaration without a format beside a
        definition. Returns 'remove' for a top-level one to drop, 'reduced' for one of a declare-styleable
        that was made a reference (<attr name=".."/>), or None."""
        name = el.get('name', '')
        defines = el.get('format') is not None or len(el) > 0
        if name.startswith('android:'):
            if top or not defines:
                return None
        elif not defines:
            return 'remove' if top and name in self.defined_attrs else None
        elif name not in self.attr_defs:
            self.attr_defs[name] = True
            return None
        if top:
            self.note('repeated attr definitions removed')
            return 'remove'
        self.note('repeated attr definitions reduced to references')
        for c in list(el):
            el.remove(c)
        el.attrib.pop('format', None)
        return 'reduced'

    def mend_xml(self, src, dest, droppable):
        """droppable: a file of a newer-API folder whose resource has an older variant."""
        text = open(src, encoding='utf-8').read()
        if droppable and '@android:' in text and any(self.missing_ref(v) for v in re.findall(r'"([^"]*)"', text)):
            self.note('newer-API files using newer framework resources dropped (older variant kept)')
            return
        if '@macro/' in text:
            text = self.expand_macros(text)
            self.note('@macro references expanded')
        if '"@id/' in text:
            # forward references to ids of the same file: aapt v1 needs them created where first used
            text = text.replace('"@id/', '"@+id/')
            self.note('@id references written as @+id')

        def attr_sub(m):
            name, q, value = m.group(1), m.group(2), m.group(3)
            if 'attr/' + name not in self.fw:
                self.note('xml attributes of newer framework attrs dropped')
                return ''
            if self.missing_ref(value):
                value = self.placeholder(value)
                self.note('xml attribute values with newer framework resources dropped or given a placeholder')
                return '' if value is None else m.group(0).replace(m.group(3), value)
            return m.group(0)

        if 'android:' in text:
            text = re.sub(r'\s+android:(\w+)\s*=\s*(["\'])(.*?)\2', attr_sub, text, flags=re.S)
        with open(dest, 'w', encoding='utf-8') as out:
            out.write(text)


def parse(path):
    try:
        return ET.parse(path)
    except ET.ParseError as e:
        sys.exit('aapt.py: cannot parse %s: %s' % (path, e))


def values_files(res_dir):
    for folder in sorted(os.listdir(res_dir)):
        p = os.path.join(res_dir, folder)
        if folder.startswith('values') and os.path.isdir(p):
            for f in sorted(os.listdir(p)):
                if f.endswith('.xml'):
                    yield os.path.join(p, f)


# ---------------------------------------------------------------- 4. R classes
def read_rtxt(path):
    """[(java type, res type, name, value)] of an R.txt."""
    out = []
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return out


def parse_array(v):
    v = v.strip().strip('{}').strip()
    return [int(x.strip(), 16) for x in v.split(',') if x.strip()] if v else []


class Table:
    """The app's symbols from aapt's R.txt."""

    def __init__(self, path):
        self.ints = {}      # (type, name) -> int
        self.arrays = {}    # styleable name -> [ids]
        self.order = []
        for jt, rt, name, value in read_rtxt(path):
            if jt == 'int[]':
                self.arrays[name] = parse_array(value)
            else:
                self.ints[(rt, name)] = int(value, 0)
            self.order.append((jt, rt, name))


def write_r(out_root, package, entries):
    """entries: {res type: [(java type, name, value)]} -> out_root/<package>/R.java"""
    d = os.path.join(out_root, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    lines = ['/* Generated by build/aapt.py from aapt\'s symbols. */', 'package %s;' % package, '',
             'public final class R {', '  private R() {}']
    for rt in sorted(entries):
        lines.append('  public static final class %s {' % rt)
        lines.append('    private %s() {}' % rt)
        arrays = []
        for jt, name, value in entries[rt]:
            if jt == 'int[]':
                lines.append('    public static final int[] %s;' % name)
                arrays.append((name, value))
            else:
                lines.append('    public static final int %s = 0x%x;' % (name, value))
        # array initialisers in chunks of static methods: one <clinit> would pass 64 KB for big tables
        if arrays:
            chunks = [arrays[i:i + 200] for i in range(0, len(arrays), 200)]
            lines.append('    static {')
            for n, chunk in enumerate(chunks):
                lines.append('      Object[] a%d = init%d();' % (n, n))
                for k, (name, _) in enumerate(chunk):
                    lines.append('      %s = (int[]) a%d[%d];' % (name, n, k))
            lines.append('    }')
            for n, chunk in enumerate(chunks):
                lines.append('    private static Object[] init%d() {' % n)
                lines.append('      return new Object[] {')
                for name, value in chunk:
                    lines.append('        new int[] {%s},' % ', '.join('0x%x' % v for v in value))
                lines.append('      };')
                lines.append('    }')
        lines.append('  }')
    lines.append('}')
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def full_entries(table):
    entries = {}
    for jt, rt, name in table.order:
        value = table.arrays[name] if jt == 'int[]' else table.ints[(rt, name)]
        entries.setdefault(rt, []).append((jt, name, value))
    return entries


def library_entries(table, rtxt_lines, android_attrs, warn):
    """The library's own symbols (from its R.txt), valued from the app's table. Styleables keep the app's
    attrs and get back the framework attrs that had to be dropped for aapt v1, re-sorted by id."""
    entries = {}
    styleables = [name for jt, rt, name, _ in rtxt_lines if jt == 'int[]']
    children = {}  # styleable -> [(child field, attr id or None)]
    by_prefix = sorted(styleables, key=len, reverse=True)
    for jt, rt, name, value in rtxt_lines:
        if jt == 'int[]' or rt == 'styleable':
            continue
        v = table.ints.get((rt, name))
        if v is None:
            warn('%s/%s' % (rt, name))
            v = 0
        entries.setdefault(rt, []).append((jt, name, v))
    for jt, rt, name, value in rtxt_lines:
        if rt != 'styleable' or jt == 'int[]':
            continue
        parent = next((s for s in by_prefix if name.startswith(s + '_')), None)
        if parent is None:
            continue
        attr_id = None
        app_array = table.arrays.get(parent)
        idx = table.ints.get(('styleable', name))
        if app_array is not None and idx is not None and idx < len(app_array):
            attr_id = app_array[idx]
        else:
            rest = name[len(parent) + 1:]
            if rest.startswith('android_') and rest[8:] in android_attrs:
                attr_id = android_attrs[rest[8:]]
        children.setdefault(parent, []).append((name, attr_id))
    for s in styleables:
        ids = set(table.arrays.get(s, []))
        ids.update(a for _, a in children.get(s, []) if a is not None)
        array = sorted(ids)
        entries.setdefault('styleable', []).append(('int[]', s, array))
        for child, a in children.get(s, []):
            if a is None:
                warn('styleable/%s' % child)
            entries['styleable'].append(('int', child, array.index(a) if a is not None else 0))
    return entries


# ---------------------------------------------------------------- main
def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--target', required=True)
    ap.add_argument('--package', required=True)
    ap.add_argument('--android-jar', required=True)
    args = ap.parse_args()
    base, target = os.path.abspath(args.basedir), os.path.abspath(args.target)
    if not shutil.which('aapt') or not os.path.exists(FRAMEWORK_APK):
        sys.exit('aapt.py: needs Debian\'s aapt and %s: apt-get install -y aapt android-framework-res'
                 % FRAMEWORK_APK)
    work = os.path.join(target, 'aapt')
    os.makedirs(work, exist_ok=True)

    # 1.
    unzip_aars(os.path.join(target, 'aar-files'), os.path.join(target, 'aars'))
    unzip_aars(os.path.join(target, 'test-aar-files'), os.path.join(target, 'test-aars'))

    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(base, 'src/main/res')
    app_assets = os.path.join(base, 'src/main/assets')
    r_packages_list = os.path.join(base, 'r-packages.list')
    r_out = os.path.join(target, 'generated-sources/r')
    ap_ = os.path.join(target, 'resources.ap_')
    aars = find_aars(os.path.join(target, 'aars'))

    fp = fingerprint([manifest, app_res, app_assets, r_packages_list, os.path.abspath(__file__),
                      os.path.join(target, 'aars.stamp')], args.package + args.android_jar)
    stamp = os.path.join(work, 'stamp')
    if up_to_date(stamp, fp) and os.path.exists(ap_) and os.path.isdir(r_out):
        log('resources up to date')
        return
    if os.path.exists(stamp):
        os.remove(stamp)

    fw = framework_symbols(os.path.join(work, 'framework-symbols.txt'))
    android_attrs = newer_framework_attrs(args.android_jar, os.path.join(work, 'android-attrs.txt'))

    # 2. mended copies of the aars' res
    mended_root = os.path.join(work, 'res')
    shutil.rmtree(mended_root, ignore_errors=True)
    mender = Mender(fw)
    lib_res = [(d, pkg, os.path.join(d, 'res')) for d, pkg in aars
               if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res'))]
    mender.scan([app_res] + [r for _, _, r in lib_res])
    # the app's own attrs come first in the one namespace
    if os.path.isdir(app_res):
        for vf in values_files(app_res):
            for el in parse(vf).getroot().iter('attr'):
                if el.get('format') or len(el):
                    mender.attr_defs[el.get('name')] = True
    res_dirs = []
    for n, (d, pkg, r) in enumerate(lib_res):
        dest = os.path.join(mended_root, '%03d-%s' % (n, os.path.basename(os.path.dirname(d))))
        mender.mend_dir(r, dest)
        res_dirs.append(dest)
    for what, count in sorted(mender.changes.items()):
        log('mended for aapt v1: %s: %d' % (what, count))

    # assets of the app and the aars, in one folder
    assets = os.path.join(work, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for a in [os.path.join(d, 'assets') for d, _ in reversed(aars)] + [app_assets]:
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)

    # 3. aapt
    gen = os.path.join(work, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK_APK, '-A', assets, '-J', gen,
           '--output-text-symbols', work, '-F', ap_ + '.tmp']
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for r in res_dirs:
        cmd += ['-S', r]
    log('aapt package: app res + %d library res folders' % len(res_dirs))
    p = subprocess.run(cmd, capture_output=True, text=True)
    with open(os.path.join(work, 'aapt.log'), 'w') as f:
        f.write(' '.join(cmd) + '\n\n' + p.stdout + p.stderr)
    if p.returncode != 0:
        errors = [l for l in (p.stdout + p.stderr).splitlines() if 'rror' in l]
        sys.stderr.write('\n'.join(errors[:60]) + '\n')
        sys.exit('aapt failed (%d error lines); full output in %s' % (len(errors), os.path.join(work, 'aapt.log')))
    os.replace(ap_ + '.tmp', ap_)

    # 4. R classes
    table = Table(os.path.join(work, 'R.txt'))
    shutil.rmtree(r_out, ignore_errors=True)
    app_packages = [args.package]
    if os.path.exists(r_packages_list):
        app_packages += [l.strip() for l in open(r_packages_list) if l.strip() and not l.startswith('#')]
    full = full_entries(table)
    for pkg in dict.fromkeys(app_packages):
        write_r(r_out, pkg, full)
    lib_rtxt = {}
    for d, pkg in aars:
        if pkg in app_packages:
            continue
        rt = os.path.join(d, 'R.txt')
        lines = read_rtxt(rt) if os.path.exists(rt) else None
        if lines is None:
            lib_rtxt[pkg] = None  # no R.txt: all symbols
        elif lib_rtxt.get(pkg, []) is not None:  # two aars of one package: the union of their symbols
            have = {l[:3] for l in lib_rtxt.get(pkg, [])}
            lib_rtxt.setdefault(pkg, []).extend(l for l in lines if l[:3] not in have)
    missing = []
    lib_rtxt = {pkg: lines for pkg, lines in lib_rtxt.items() if lines != []}
    for pkg, lines in sorted(lib_rtxt.items()):
        if lines is None:
            write_r(r_out, pkg, full)
        else:
            write_r(r_out, pkg, library_entries(table, lines, android_attrs,
                                                lambda s, p=pkg: missing.append(p + ': ' + s)))
    with open(os.path.join(work, 'missing-symbols.txt'), 'w') as f:
        f.write('\n'.join(missing) + '\n')
    log('R classes: %d app package(s), %d library packages; %d library symbols absent from the table '
        '(valued 0, see target/aapt/missing-symbols.txt)' % (len(set(app_packages)), len(lib_rtxt), len(missing)))

    # 5. Robolectric's test config
    tc = os.path.join(target, 'test-config/com/android/tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (ap_, manifest, assets, args.package))
    open(stamp, 'w').write(fp)


if __name__ == '__main__':
    main()
