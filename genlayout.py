#!/usr/bin/env python3
# genlayout.py BINDING.java... - R$type -> R.type in view bindings, and the layout with the views they look up (home2)
import os, re, sys
wt = os.path.dirname(os.path.abspath(__file__))
res = wt + '/src/main/res/layout/'
for f in sys.argv[1:]:
    s = open(f).read()
    s2 = re.sub(r'import ([\w.]+)\.R\$\w+;\n', lambda m: 'import %s.R;\n' % m.group(1), s)
    # one import of R
    lines, seen = [], False
    for l in s2.split('\n'):
        if re.match(r'import [\w.]+\.R;$', l):
            if seen: continue
            seen = True
        lines.append(l)
    s2 = '\n'.join(lines)
    s2 = re.sub(r'\bR\$(\w+)\.', r'R.\1.', s2)
    if s2 != s: open(f, 'w').write(s2)
    imports = dict((n.split('.')[-1], n) for n in re.findall(r'import ([\w.]+);', s2))
    def full(t):
        if t in imports: return imports[t]
        if t in ('View',): return 'View'
        return t
    lay = re.search(r'R\.layout\.(\w+)', s2)
    if not lay: continue
    lay = lay.group(1)
    p = res + lay + '.xml'
    if os.path.exists(p): print('exists', lay); continue
    root = re.search(r'private final (\w+) rootView;', s2).group(1)
    kids = re.findall(r'id = R\.id\.(\w+);\s*\n\s*(\w+) (\w+) = ViewBindings\.findChildViewById', s2)
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- home2: the views that %s looks up -->' % os.path.basename(f)[:-5]]
    rt = full(root)
    out.append('<%s xmlns:android="http://schemas.android.com/apk/res/android"' % rt)
    out.append('    android:layout_width="match_parent" android:layout_height="wrap_content"%s>' % (' android:orientation="vertical"' if rt == 'LinearLayout' or rt.endswith('.LinearLayout') else ''))
    for idn, t, v in kids:
        if t.endswith('Binding'):
            out.append('    <FrameLayout android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content" />' % idn)
            print('INCLUDE', lay, idn, t)
            continue
        ft = full(t)
        extra = ''
        if ft in ('TextView', 'Button') or ft.endswith('.TextView') or ft.endswith('Button') and 'Image' not in ft:
            extra = ' android:text="%s"' % re.sub('_', ' ', idn)
        out.append('    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"%s />' % (ft, idn, extra))
    out.append('</%s>' % rt)
    open(p, 'w').write('\n'.join(out) + '\n')
    print('wrote', lay, len(kids))
