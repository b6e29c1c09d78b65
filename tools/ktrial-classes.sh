#!/bin/bash
# Dev-time helper (not part of the build). After tools/ktrial.sh: compiles the .kt files that had no errors there
# (dropping, round by round, those that fail because they need a failing one) into target/ktrial/classes. tools/trial.sh
# puts that folder on javac's class path, so Java files that use those Kotlin classes are checked against them.
set -u
M=~/.m2/repository; K=2.2.21; T=target/ktrial; rm -rf $T/classes $T/javasrc; mkdir -p $T/javasrc
awk '{print $2}' $T/per-file.txt > $T/bad.txt
grep -vxF -f $T/bad.txt $T/kt.txt > $T/z.txt
find src/main/java -name '*.java' | sed 's#^src/main/java/##' | while read f; do mkdir -p "$T/javasrc/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/javasrc/$f"; done
KCP=$(ls $M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar):$M/org/jetbrains/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar
KCP=$KCP:$M/org/jetbrains/kotlin/kotlin-reflect/$K/kotlin-reflect-$K.jar:$M/org/jetbrains/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar
KCP=$KCP:$M/org/jetbrains/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$(ls $M/org/jetbrains/intellij/deps/trove4j/*/*.jar | head -1)
KCP=$KCP:$(ls $M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar | head -1):$(ls $M/org/jetbrains/annotations/13.0/*.jar | head -1)
PLUG=$M/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar
for i in 1 2 3 4 5 6; do
  rm -rf $T/classes
  java -Xmx4g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -Xplugin=$PLUG -cp target/classes:$(cat target/cp.txt) \
    -d $T/classes -jvm-target 17 $(cat $T/z.txt) $T/javasrc stubs target/generated-sources/r > $T/z-$i.log 2>&1
  grep -E '^src/main/java/.*\.kt:[0-9]+:[0-9]+: error' $T/z-$i.log | cut -d: -f1 | sort -u > $T/zbad.txt
  [ -s $T/zbad.txt ] || break
  grep -vxF -f $T/zbad.txt $T/z.txt > $T/z2.txt; mv $T/z2.txt $T/z.txt; rm -rf $T/classes
  echo "round $i: $(wc -l < $T/zbad.txt) dropped"
done
[ -d $T/classes ] && echo "compiled $(wc -l < $T/z.txt) error-free .kt files into $T/classes (javac trial uses them)"
