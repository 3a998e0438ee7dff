#!/bin/bash
# Compiles the app: Kotlin first, then javac, over src/main/java and stubs/ less the files named
# in the not-yet-built list (relative to src/main/java), against the AAR classes and the jars.
set -uo pipefail
B=$1; EXCLUDES=$2; CP=$3; KOTLIN_CP=$4
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
C=$B/classes
rm -rf "$C"; mkdir -p "$C"; cp -r "$B/aar-classes/." "$C/"
keep() { grep -vxF -f <(grep -v '^#' "$EXCLUDES" | sed '/^$/d; s|^|src/main/java/|') || true; }
find src/main/java -name '*.kt' | sort | keep > "$B/kotlin-sources.txt"
{ find src/main/java -name '*.java' | sort | keep; [ -d stubs ] && find stubs -name '*.java';
  find "$B/generated-sources/r" -name '*.java'; } > "$B/java-sources.txt"
# the class path without the output directory (for checks that must not see stale classes)
echo "$B/aar-classes:$B/kotlin-classes:$(echo "$CP" | tr ':' '\n' | grep -vxF "$C" | paste -sd:)" > "$B/cp.txt"
status=0
rm -rf "$B/kotlin-classes"; mkdir -p "$B/kotlin-classes"
if [ -s "$B/kotlin-sources.txt" ]; then
  java -Xmx3g -cp "$KOTLIN_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$B/kotlin-classes" -cp "$C:$CP" \
    -jvm-target 17 -no-stdlib -no-reflect -nowarn \
    -Xjava-source-roots="src/main/java,$B/generated-sources/r$([ -d stubs ] && echo ,stubs)" \
    $(cat "$B/kotlin-sources.txt") || status=1
  cp -r "$B/kotlin-classes/." "$C/"
fi
javac -J-Xmx3g --release 17 -encoding UTF-8 -nowarn -proc:none -implicit:none -sourcepath "" \
  -Xmaxerrs 100000 -d "$C" -cp "$C:$CP" @"$B/java-sources.txt" || status=1
exit $status
