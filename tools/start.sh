#!/bin/sh
# The start command: builds the app and runs plus.talnerio.StartApp (MainActivity under Robolectric),
# which reads its commands from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" plus.talnerio.StartApp
