#!/usr/bin/env bash
# Android step of the Maven build (run by maven-antrun-plugin in generate-sources).
# Explodes the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their
# classes on the class path (target/classes, target/test-classes) and runs Debian's aapt to make
# R for the app and for every library with resources, and target/app.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
framework_res="$1"
root=$(pwd)
mkdir -p target/classes target/test-classes target/generated-sources/aapt

explode() { # $1: folder of copied AARs, $2: where their classes go
    find "$root/$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
        dir="${aar%.aar}"
        [ -d "$dir" ] && continue # exploded by an earlier build
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$root/$2" && jar xf "$jar")
        done
        rm -rf "$root/$2/META-INF"
    done
}
explode target/aar/main target/classes
explode target/aar/test target/test-classes

res_args=(-S src/main/res)
packages=()
for dir in $(find target/aar/main -mindepth 2 -maxdepth 2 -type d | sort); do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    # aapt v1 does not know aapt2's <id name="x"/> shorthand.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")

# Up to date: nothing in the app's manifest, res or assets is newer than the last package.
if [ -f target/app.ap_ ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res src/main/assets -newer target/app.ap_ | head -n 1)" ]; then
    exit 0
fi

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
    -J target/generated-sources/aapt -F target/app.ap_
