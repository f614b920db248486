#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
#     into target/aars/<artifactId>/
#  2. copies each AAR's classes.jar (and libs/*.jar) contents into target/classes
#     (main AARs: appcompat & co) or target/test-classes (test-only AARs such as
#     androidx.test:monitor, which Robolectric needs at run time)
#  3. links src/main/res + every AAR's res/ with Debian's aapt (v1) against
#     framework-res.apk, writing target/aapt/resources.ap_ and R.java for the app
#     package and for every AAR package whose R.txt has symbols (--extra-packages);
#     src/main/assets (if present) goes into the same resources.ap_.
# Steps 1-2 are skipped when no AAR changed since the last run (stamp file).
# Usage: aapt.sh <basedir> <builddir>
set -euo pipefail
base="$1"; build="$2"
out="$build/aapt"; gen="$build/generated-sources/r"; aars="$build/aars"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest dir>
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

copy_classes() { # <unpacked aar dir> <dest classes dir>
  local d="$1" dest="$2" j tmp="$1/.classes"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rm -rf "$tmp"; mkdir -p "$tmp"; extract "$j" "$tmp"
    rm -rf "$tmp/META-INF"; cp -R "$tmp/." "$dest/"; rm -rf "$tmp"
  done
}

stamp="$aars/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$build/aar-files" -name '*.aar' -newer "$stamp" | head -1)" ] \
   || [ ! -d "$build/classes/androidx" ]; then
  rm -rf "$aars"; mkdir -p "$aars" "$build/classes" "$build/test-classes"
  for kind in main test; do
    for f in "$build/aar-files/$kind"/*.aar; do
      [ -e "$f" ] || continue
      n=$(basename "$f" .aar)
      [ -d "$aars/$n" ] && continue          # the test list repeats the main AARs
      mkdir -p "$aars/$n"; extract "$f" "$aars/$n"
      echo "$kind" > "$aars/$n/.kind"
      if [ "$kind" = main ]; then copy_classes "$aars/$n" "$build/classes"
      else copy_classes "$aars/$n" "$build/test-classes"; fi
    done
  done
  touch "$stamp"
fi

res_args=(); pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  [ "$(cat "$d/.kind")" = main ] || continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$out" "$gen"; mkdir -p "$out" "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  ${extra:+--extra-packages "$extra"} \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  -F "$out/resources.ap_"
