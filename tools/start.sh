#!/usr/bin/env bash
# The start command: builds, then starts the app under Robolectric at the launcher or at the activity given
# (a class name, then its extras: key=value, key:int=3, key:bool=true), prints its screen and reads commands
# from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt </dev/null >&2
flags=$(mvn -q -B help:evaluate -Dexpression=app.jvm.flags -DforceStdout </dev/null | sed "s/\x1b\[[0-9;]*m//g")
exec java $flags -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" hg.zp.mengnews.Start "$@"
