#!/bin/bash
# Unpacks the AARs' classes onto the class path and makes the R classes and resources.ap_ with aapt.
# usage: android-prepare.sh <project basedir> <build dir>
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # extract <archive> <dest dir>: unzip if installed (fast), else the JDK's jar
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$out/aar" "$out/aar-test" "$gen"
mkdir -p "$out/aar" "$out/aar-test" "$gen" "$out/classes" "$out/test-classes"
for scope in main test; do
  if [ "$scope" = main ]; then dir=$out/aar; classes=$out/classes
  else dir=$out/aar-test; classes=$out/test-classes; fi
  for f in "$out/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$dir/$(basename "$f" .aar)
    extract "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then extract "$j" "$classes"; fi
    done
  done
done
rm -f "$out/classes/META-INF/MANIFEST.MF" "$out/test-classes/META-INF/MANIFEST.MF"

# app res first, then the stand-ins' res (stubs/res), then the AARs': the first match wins
res_args=(); known=(); androidx=()
for r in "$base/src/main/res" "$base/stubs/res"; do [ -d "$r" ] && res_args+=(-S "$r") && known+=("$r"); done
pkgs=(com.pelmetor.common)
for d in "$out"/aar/*/; do
  if [ -d "$d/res" ]; then case "$(basename "$d")" in androidx.*) androidx+=("$d/res");; *) res_args+=(-S "$d/res"); known+=("$d/res");; esac; fi
  # an AAR's classes use <its manifest package>.R at run time: one R for every AAR with a non-empty R.txt
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# androidx res declare attributes the support library declares too (other formats) and use <id>, which aapt
# can't read: linked from fixed copies, after the others
rm -rf "$out/androidx-res"
KNOWN_RES=$(IFS=:; echo "${known[*]}") python3 "$base/tools/fix-androidx-res.py" "$out/androidx-res" "${androidx[@]}"
for d in "$out"/androidx-res/*/; do res_args+=(-S "$d"); done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$gen" \
  -F "$out/resources.ap_"
# the app's Manifest class is checked in (src/main/java/com/pelmetor/Manifest.java)
rm -f "$gen/com/pelmetor/Manifest.java"
