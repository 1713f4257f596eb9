#!/usr/bin/env bash
# prune.sh WORKTREE CANDIDATES  - repeat partbuild.sh, dropping the files that have errors, until the rest
# compiles. Writes CANDIDATES.ok (compiles together) and CANDIDATES.bad (dropped, with their first errors).
# Files of the worktree's sources.list that are in CANDIDATES are kept as they are counted too.
set -u
wt=$(cd "$1" && pwd); cand=$(readlink -f "$2")
cur="$cand.ok"; bad="$cand.bad"
if [ "${RESUME:-}" = 1 ]; then :; else grep -v '^#' "$cand" | sed '/^$/d' | sort -u > "$cur"; : > "$bad"; fi
for i in $(seq 1 15); do
  n=$(wc -l < "$cur"); echo "round $i: $n files"
  [ "$n" -eq 0 ] && break
  if $(dirname "$0")/partbuild.sh "$wt" "$cur"; then echo "compiles: $n files"; break; fi
  grep '^== ' "$wt/target/part-errors.txt" | sed 's/^== \(.*\) ([0-9]*)$/\1/' > "$cur.drop"
  if [ ! -s "$cur.drop" ]; then
    # a compiler crash names the file it was compiling
    grep -o 'File being compiled: [^ ]*' "$wt/target/part-build.log" | sed "s#File being compiled: ##; s#^$wt/target/selected-src/##" | sort -u > "$cur.drop"
    sed 's/^/== /; s/$/ (compiler crash)/' "$cur.drop" >> "$bad"
  fi
  if [ ! -s "$cur.drop" ]; then echo "build failed without file errors; see $wt/target/part-build.log"; break; fi
  awk '/^== /{keep=0; f=$2; if (++c[f]==1) {print; keep=3; next}} keep>0{print; keep--}' "$wt/target/part-errors.txt" >> "$bad"
  grep -vxF -f "$cur.drop" "$cur" > "$cur.tmp"; mv "$cur.tmp" "$cur"
done
rm -f "$cur.drop"
