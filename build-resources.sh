#!/bin/bash
# Unpacks the Android libraries (.aar) that Maven copied to target/aar, puts their classes into
# target/classes, and runs aapt over the app's and the libraries' resources: R.java for each
# package goes to target/generated-sources/r, the compiled resources to target/resources.ap_.
set -e
cd "$(dirname "$0")"
out=target
mkdir -p $out/classes $out/generated-sources/r
res=(-S src/main/res)
packages=
for aar in $out/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d $out/classes -x 'META-INF/*'
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_
