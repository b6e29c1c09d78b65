#!/bin/bash
# Dev-time helper (not part of the build).
# Kotlin trial (from the repo root, after one `mvn -o compile`): kotlinc over EVERY .kt file of src/main/java (left-out
# or not), with all Java sources, stubs and the R classes visible, against the build's class path. Writes
# target/ktrial/errors.log and per-file counts in target/ktrial/per-file.txt. The Kotlin side of tools/trial.sh.
set -u
M=~/.m2/repository; K=2.2.21; T=target/ktrial; rm -rf $T; mkdir -p $T
[ -s target/cp.txt ] && [ target/cp.txt -nt pom.xml ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
KCP=$(ls $M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar):$M/org/jetbrains/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar
KCP=$KCP:$M/org/jetbrains/kotlin/kotlin-reflect/$K/kotlin-reflect-$K.jar:$M/org/jetbrains/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar
KCP=$KCP:$M/org/jetbrains/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$(ls $M/org/jetbrains/intellij/deps/trove4j/*/*.jar | head -1)
KCP=$KCP:$(ls $M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar | head -1):$(ls $M/org/jetbrains/annotations/13.0/*.jar | head -1)
PLUG=$M/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar
find src/main/java -name '*.kt' > $T/kt.txt
java -Xmx4g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -Xplugin=$PLUG -cp target/classes:$(cat target/cp.txt) \
  -d $T/out -jvm-target 17 $(cat $T/kt.txt) src/main/java stubs target/generated-sources/r > $T/errors.log 2>&1
grep -E '^src/main/java/.*\.kt:[0-9]+:[0-9]+: error' $T/errors.log | cut -d: -f1 | sort | uniq -c | sort -rn > $T/per-file.txt
echo "errors: $(grep -c ': error:' $T/errors.log); files with errors: $(wc -l < $T/per-file.txt) of $(wc -l < $T/kt.txt)"
head -${1:-20} $T/per-file.txt
