#!/bin/bash
# Dev-time helper (not part of the build).
# Trial compile (from a worktree root, after one normal `mvn -o compile`): javac alone over EVERY Java file of
# src/main/java (left-out or not), stubs and the R classes, against target/classes (libraries + the Kotlin
# classes of the last build). Prints errors per folder and writes target/trial/errors.log and per-file counts
# in target/trial/per-file.txt. Use it to see what still fails in a dependency cycle, whatever the list says.
# After tools/ktrial.sh + tools/ktrial-classes.sh it also sees the Kotlin classes of the error-free .kt files.
set -u
T=target/trial; rm -rf $T; mkdir -p $T/out
find src/main/java stubs target/generated-sources/r -name "*.java"  > $T/srcs.txt
[ -s target/cp.txt ] && [ target/cp.txt -nt pom.xml ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
javac -J-Xmx3g -d $T/out -cp target/classes:$([ -d target/ktrial/classes ] && echo target/ktrial/classes:)$(cat target/cp.txt) -proc:none -Xmaxerrs 1000000 -nowarn -encoding UTF-8 -implicit:none @$T/srcs.txt > $T/errors.log 2>&1
grep -E '^src/main/java/.*\.java:[0-9]+: error' $T/errors.log | cut -d: -f1 | sort | uniq -c | sort -rn > $T/per-file.txt
echo "errors: $(grep -c ': error' $T/errors.log); files with errors: $(wc -l < $T/per-file.txt)"
awk '{n=split($2,a,"/"); d=a[4]; if (a[4]=="app"||a[4]=="io") d=a[4]"/"a[5]; e[d]+=$1; f[d]++} END{for(k in e) print e[k], f[k], k}' $T/per-file.txt | sort -rn | head -${1:-40}
