#!/bin/bash
# Dev-time helper (not part of the build).
# Usage (from a worktree root): settle.sh [PATH-PREFIX...]
# Takes off left-out.txt every listed file under the given prefixes (all, without prefixes), then compiles
# again and again, putting back on the list each file that has a compile error, until the build compiles.
# Prints what stayed in. Logs: target/settle-N.log
set -u
cp left-out.txt /tmp/settle-before.$$
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | sed 's#^#^src/main/java/#' | paste -sd'|')
  grep -vE "$pat" left-out.txt > /tmp/settle.$$ ; cp /tmp/settle.$$ left-out.txt
fi
mkdir -p target
for i in $(seq 1 12); do
  if mvn -B -q -o compile > target/settle-$i.log 2>&1; then echo "compiles (round $i)"; break; fi
  n=$(grep -E '^\[ERROR\] (/|file)' target/settle-$i.log | sed -E 's#.*build-src/([^:]*\.(java|kt)).*#src/main/java/\1#' | sort -u | tee -a left-out.txt | wc -l)
  sort -u left-out.txt -o left-out.txt
  echo "round $i: $n files put back"
  if [ "$n" = 0 ]; then echo "build fails outside the sources: see target/settle-$i.log"; tail -30 target/settle-$i.log; break; fi
done
echo "taken off the list now:"; comm -23 /tmp/settle-before.$$ left-out.txt
