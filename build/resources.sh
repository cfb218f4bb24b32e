#!/bin/bash
# Run by the build (exec-maven-plugin, generate-sources): unpacks the AARs that Maven copied into
# <build>/aars and <build>/test-aars, puts their classes on the classpaths, and runs aapt to make R
# for the app, the common library and every AAR package, plus the resource APK Robolectric reads.
set -euo pipefail
out="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
unpacked="$out/aar-unpacked"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$unpacked"

unpack() { # aar file, classes dir
    local dir="$unpacked/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$2"
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    rm -rf "$2/META-INF"
    return 0
}

res_args=(-S "$root/src/main/res")
packages="com.branedex.common"
for aar in "$out"/aars/*.aar; do
    unpack "$aar" "$out/classes"
    dir="$unpacked/$(basename "$aar" .aar)"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # The AndroidX parts serve utilcode's code only; their resources clash with the support library's.
    case "$pkg" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
for aar in "$out"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$out/test-classes"
done

# Ids are inlined into the classes that use them: when R changes, the app's classes are rebuilt.
old_r=$(cat "$out"/generated-sources/r/com/branedex/dadaodriver/R.java 2>/dev/null | md5sum || true)

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" "${assets[@]}" \
    -J "$out/generated-sources/r" --extra-packages "$packages" \
    -F "$out/resources.ap_"
if [ "$old_r" != "$(md5sum < "$out"/generated-sources/r/com/branedex/dadaodriver/R.java)" ]; then
    rm -rf "$out/classes/com/branedex" "$out/test-classes/com/branedex"
fi
