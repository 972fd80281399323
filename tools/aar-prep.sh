#!/bin/bash
# Called by exec-maven-plugin at generate-sources.
#  $1 = project basedir, $2 = build directory (target), $3 = framework-res.apk for aapt -I
# maven-dependency-plugin has copied the AARs to target/aar/main and target/aar/test.
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=$3
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes" "$GEN"

for a in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  rm -rf "${a%.aar}"
  unzip -qo "$a" -d "${a%.aar}"
done

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n1; }

# classes.jar (and libs/*.jar) of the app's AARs join the app's classes; of test-only AARs, the test classes
unpack_classes() {
  local d j
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$2"
    done
  done
}
unpack_classes "$OUT/aar/main" "$OUT/classes"
unpack_classes "$OUT/aar/test" "$OUT/test-classes"
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# res dirs: the app's first, then the support/other AARs', then androidx's (the first -S wins)
RES=("$BASE/src/main/res")
PKGS=(cn.com.velveno.core)
for pass in other androidx; do
  for d in "$OUT"/aar/main/*/; do
    case "$(basename "$d")" in androidx.*) [ $pass = androidx ] || continue ;; *) [ $pass = other ] || continue ;; esac
    if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES+=("${d}res"); fi
    PKGS+=("$(pkg_of "$d")")
  done
done
S_ARGS=()
while read -r d; do S_ARGS+=(-S "$d"); done < <(python3 "$BASE/tools/dedup-attrs.py" "$OUT/res-dedup" "${RES[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${S_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
