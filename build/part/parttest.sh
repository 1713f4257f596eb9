#!/usr/bin/env bash
# parttest.sh WORKTREE LIST TESTS  - compile LIST (as partbuild.sh), then compile and run only the named test
# classes (comma-separated simple names, e.g. FooTest,BarTest) with the host helpers (src/test/java/com/belvarex/host).
# Log: WORKTREE/target/part-build.log; errors by file: WORKTREE/target/part-errors.txt
set -u
wt=$(cd "$1" && pwd)
rm -rf "$wt/target/part-tests"; mkdir -p "$wt/target/part-tests"
( cd "$wt/src/test/java" && { echo com/belvarex/host/x; for n in ${3//,/ }; do find . -name "$n.kt" -o -name "$n.java"; done; } | while read -r f; do
    d=$(dirname "$f"); mkdir -p "$wt/target/part-tests/$d"
    if [ "$d" = com/belvarex/host ]; then cp -r com/belvarex/host/. "$wt/target/part-tests/com/belvarex/host/"; else cp "$f" "$wt/target/part-tests/$f"; fi
  done )
$(dirname "$0")/partbuild.sh "$wt" "$2" test -Dtest.src="$wt/target/part-tests" -Dtest="$3" -Dsurefire.failIfNoSpecifiedTests=false
rc=$?
grep -E 'Tests run:|FAIL|\[ERROR\]' "$wt/target/part-build.log" | head -40
exit $rc
