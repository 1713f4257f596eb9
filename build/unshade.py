#!/usr/bin/env python3
"""unshade.py IN.jar OUT.jar: a Kotlin compiler plugin built for kotlin-compiler-embeddable, made fit for the
non-embeddable kotlin-compiler that kotlin-maven-plugin runs.

The embeddable compiler relocates IntelliJ's classes to org.jetbrains.kotlin.com.intellij; some plugins on
Maven Central exist only in that form (kotlin-parcelize-compiler), and kotlinc then fails with
ClassNotFoundException: org.jetbrains.kotlin.com.intellij.psi.PsiElement as soon as the plugin reports a
diagnostic. This rewrites the UTF-8 constants of every class file (class names, descriptors, signatures)
back to com.intellij; nothing else in a class file refers to names, so the rest is copied unchanged.
"""
import struct
import sys
import zipfile

SHADED = (b'org/jetbrains/kotlin/com/intellij/', b'org.jetbrains.kotlin.com.intellij.')
PLAIN = (b'com/intellij/', b'com.intellij.')


def unshade_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = [data[:10]]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:  # CONSTANT_Utf8
            ln = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + ln]
            t = s
            for a, b in zip(SHADED, PLAIN):
                t = t.replace(a, b)
            if t != s:
                changed = True
            out.append(b'\x01' + struct.pack('>H', len(t)) + t)
            pos += 3 + ln
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):  # long and double take two slots
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else data


def main(src, dest):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, 'w', zipfile.ZIP_DEFLATED) as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename.endswith('.class'):
                data = unshade_class(data)
            zout.writestr(info, data)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
