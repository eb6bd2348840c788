#!/usr/bin/env python3
"""Writes res values that pin R.id to the numbers of app.resources.ViewIds (ids.xml, public.xml).
Usage: pin-ids.py ViewIds.java out-values-dir"""
import re, sys
src = open(sys.argv[1]).read()
expr = dict(re.findall(r'public static final int (\w+) = ([^;]+);', src))
expr.update(re.findall(r'^\s+(\w+) = (\d+);', src, re.M))
val = {}
def ev(n):
    if n not in val:
        m = re.match(r'(\w+) \+ 1$', expr[n])
        val[n] = ev(m.group(1)) + 1 if m else int(expr[n], 0)
    return val[n]
names = sorted(expr, key=ev)
with open(sys.argv[2] + '/ids.xml', 'w') as f:
    f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % n for n in names) + '</resources>\n')
with open(sys.argv[2] + '/public.xml', 'w') as f:
    f.write('<resources>\n' + ''.join('<public type="id" name="%s" id="0x%08x"/>\n' % (n, ev(n)) for n in names) + '</resources>\n')
