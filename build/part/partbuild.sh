#!/usr/bin/env bash
# partbuild.sh WORKTREE LIST [GOAL]  - compile the files of LIST (paths relative to src/main/java) against the
# classes already in WORKTREE/target/classes (a copy of a full build's target/). Of stubs/src only the files that
# differ from main (changed, added, untracked) are compiled (the rest are already in target/classes).
# Writes WORKTREE/target/part-build.log and WORKTREE/target/part-errors.txt (errors by source file, relative paths).
# Exit 0 when the compile succeeded.
set -u
wt=$(cd "$1" && pwd); list=$(readlink -f "$2"); goal=${3:-compile}; shift $(( $# < 3 ? $# : 3 ))
cd "$wt" || exit 2
[ -d target/classes ] || { echo "seed first: cp -a MAIN/target $wt/target"; exit 2; }
rm -rf target/part-stubs; mkdir -p target/part-stubs
# FULL_STUBS=1: all of stubs/src (a seed without the stand-ins' classes)
[ "${FULL_STUBS:-}" = 1 ] && cp -r stubs/src/. target/part-stubs/
{ git diff --name-only main -- stubs/src; git ls-files --others --exclude-standard -- stubs/src; } | sort -u | while read -r f; do
  [ -f "$f" ] && mkdir -p "target/part-stubs/$(dirname "${f#stubs/src/}")" && cp "$f" "target/part-stubs/${f#stubs/src/}"
done
# the part's own pom: the stand-ins of target/part-stubs; kotlinc's module "part" (so that main's
# META-INF/app.kotlin_module, the index of its top-level functions, is kept), main's internals visible
python3 - <<'PY'
s = open('pom.xml').read()
s = s.replace('<source>${project.basedir}/stubs/src</source>', '<source>${project.build.directory}/part-stubs</source>', 1)
old = '<id>compile</id>\n            <phase>compile</phase>\n            <goals><goal>compile</goal></goals>'
assert old in s, 'pom layout changed'
s = s.replace(old, old + '<configuration><args combine.children="append"><arg>-module-name</arg><arg>part</arg>'
              '<arg>-Xfriend-paths=${project.build.outputDirectory}</arg></args></configuration>', 1)
s = s.replace('<compilerArgs><arg>-nowarn</arg>', '<compilerArgs><arg>-Xmaxerrs</arg><arg>100000</arg><arg>-nowarn</arg>', 1)
open('.part-pom.xml', 'w').write(s)
PY
MAVEN_OPTS="-Xmx${PART_HEAP:-4g} -Xss8m" mvn -B -f .part-pom.xml $goal -Dsources.list="$list" "$@" > target/part-build.log 2>&1
rc=$?
python3 - "$wt" <<'PY'
import re, sys, collections
wt = sys.argv[1]
log = open(wt + '/target/part-build.log', errors='replace').read().splitlines()
errs = collections.OrderedDict()
pat = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):\[?(\d+)[:,](\d+)\]?:?\s*(.*)$')
for l in log:
    m = pat.match(l)
    if not m: continue
    p = m.group(1)
    for pre in (wt + '/target/selected-src/', wt + '/target/part-stubs/', wt + '/src/main/java/', wt + '/src/test/java/', wt + '/target/part-tests/'):
        if p.startswith(pre):
            p = ('stubs/src/' if 'part-stubs' in pre else 'src/test/java/' if ('test/java' in pre or 'part-tests' in pre) else '') + p[len(pre):]
    errs.setdefault(p, []).append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
with open(wt + '/target/part-errors.txt', 'w') as f:
    for p, es in errs.items():
        f.write('== %s (%d)\n' % (p, len(es)))
        for e in es: f.write('  ' + e + '\n')
print('files with errors: %d, errors: %d' % (len(errs), sum(len(v) for v in errs.values())))
PY
if [ $rc -ne 0 ] && ! grep -q '^== ' target/part-errors.txt; then grep -m 20 'ERROR' target/part-build.log; fi
exit $rc
