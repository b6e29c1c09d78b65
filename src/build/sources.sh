#!/bin/sh
# Run by exec-maven-plugin in generate-sources, before the compilers: mirrors src/main/java into
# target/build-src (hard links), less the files named in left-out.txt (the first commit's files that
# are still outside the build, one path a line, '#' comments), so kotlinc and javac both skip them.
set -eu
T=target/build-src
rm -rf $T; mkdir -p $T
git ls-files -co --exclude-standard src/main/java 2>/dev/null > target/all-src.txt || find src/main/java -type f > target/all-src.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' left-out.txt | sort -u > target/left-out.sorted
sort -u target/all-src.txt | grep -E '\.(java|kt)$' | comm -23 - target/left-out.sorted | while read -r f; do
  [ -f "$f" ] || continue
  d=$T/${f#src/main/java/}; mkdir -p "$(dirname "$d")"; ln "$f" "$d" 2>/dev/null || cp "$f" "$d"
done
