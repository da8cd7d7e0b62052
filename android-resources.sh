#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# (classes into target/classes, test-only ones into target/test-classes) and runs aapt v1 to make
# the R classes (the app's, the libraries' and com.anzogame.report's) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar/unpacked"
mkdir -p "$T/aar/unpacked" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # unpack <aar> <classes dir>
    local dir="$T/aar/unpacked/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    return 0
}

(cd "$T/aar/main" && find . -name '*.aar' | sort) > "$T/aar/main.list"
while read -r aar; do unpack "$T/aar/main/$aar" "$T/classes"; done < "$T/aar/main.list"
(cd "$T/aar/test" && find . -name '*.aar' | sort) | while read -r aar; do
    grep -qxF "$aar" "$T/aar/main.list" || unpack "$T/aar/test/$aar" "$T/test-classes"
done

# The libraries' resources, dependents (longest R.txt) first, and their packages.
res=() packages=com.anzogame.report
while read -r aar; do
    dir="$T/aar/unpacked/$(basename "$aar" .aar)"
    [ -s "$dir/R.txt" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done < <(while read -r aar; do
    d="$T/aar/unpacked/$(basename "$aar" .aar)"; echo "$(wc -l < "$d/R.txt" 2>/dev/null || echo 0) $aar"
done < "$T/aar/main.list" | sort -rn | cut -d' ' -f2)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$packages" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
