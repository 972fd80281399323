#!/bin/bash
# Compile-check the given Java files against the build class path (no mvn; output in a temp dir).
cd /work/main
OUTD=$(mktemp -d)
CP="/work/main/target/classes:$(cat /work/notes/cp.txt)"
SP="src/main/java:target/generated-sources/r:stubs/baserecyclerviewadapterhelper:stubs/convenientbanner:stubs/banner:stubs/gsyvideoplayer:stubs/okgo:stubs/zbar"
javac -nowarn -encoding UTF-8 --release 8 -proc:none -Xmaxerrs 500 -d "$OUTD" -cp "$CP" -sourcepath "$SP" "$@" 2>&1 | grep -v '^Note:'
rm -rf "$OUTD"
