#!/usr/bin/env python3
# Plain placeholder art, sounds and assets for every name the Java code uses (issue 12).
# Usage: python3 tools/placeholders.py          rewrites res/drawable-nodpi, res/raw, assets
#        python3 tools/placeholders.py --check  checks every name the code uses exists, and nothing else
# Needs ImageMagick (/usr/bin/convert), img2webp (package webp) and fonts-noto-cjk.
import colorsys, glob, math, os, re, shutil, struct, subprocess, sys, wave
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, 'src/main')
JAVA = os.path.join(MAIN, 'java')
APP = os.path.join(JAVA, 'studio/norvavel/iPokerTurtle/free')
DRAW = os.path.join(MAIN, 'res/drawable-nodpi')
RAW = os.path.join(MAIN, 'res/raw')
ASSETS = os.path.join(MAIN, 'assets')
CONVERT = '/usr/bin/convert'
FONT = '/usr/share/fonts/opentype/noto/NotoSansCJK-Bold.ttc'

# ---------- names, read from the Java sources ----------
def read(p):
	return open(p, encoding='utf-8').read()

def r_names(kind):
	names = set()
	for p in glob.glob(JAVA + '/**/*.java', recursive=True):
		names |= set(re.findall(r'(?<![\w.])R\.' + kind + r'\.(\w+)', read(p)))
	# the committed music R declares its own names
	body = re.search(r'class ' + kind + r' \{(.*?)\}', read(JAVA + '/studio/norvavel/library/music/R.java'), re.S).group(1)
	return sorted(names | set(re.findall(r'int (\w+) =', body)))

def java_array(src, name):
	body = re.search(name + r' = new String\[\](?:\[\])?\s*\{(.*?)\};', src, re.S).group(1)
	rows = re.findall(r'\{([^{}]*)\}', body)
	return [re.findall(r'"(.*?)"', r) for r in rows] if rows else re.findall(r'"(.*?)"', body)

def asset_names():
	pc = read(APP + '/poker/PokerCard.java')
	card, style, num = java_array(pc, 'gCard'), java_array(pc, 'gCardStyle'), java_array(pc, 'gCardNum')
	org = style[int(re.search(r'gCardStyleTraditionIndex = (\d+)', pc).group(1))]
	cards = {}  # base name -> (kind, key)
	for l in java_array(pc, 'gCardBackground'):
		cards['card_%s_background' % l] = ('back', l)
	for row in card:
		cards['card_%s_level0' % row[0]] = ('face', row[0])
		if len(row) > 1:
			cards['card_%s_level1' % row[1]] = ('frame', row[1])
	cards['card_d_sample'] = ('face', 'd')
	for s in style:
		for row in range(4):
			cards['cardpic_%s%d' % (s, row)] = ('suit', row)
	for row in range(4):
		for rank in (10, 11, 12):
			cards['cardpic_%s%d_%d' % (org, row, rank + 1)] = ('court', (row, rank))
	for n in sorted({x for r in num for x in r}):
		for rank in range(13):
			cards['cardnum_%s_%02d' % (n, rank + 1)] = ('num', rank)
	anims = [e for e in java_array(pc, 'gCardEffect') if e]
	anims += java_array(read(APP + '/mainProgram.java'), 'gTurtleAnimateFileName')
	return cards, anims

# ---------- drawing ----------
RANKS = ['A', '2', '3', '4', '5', '6', '7', '8', '9', '10', 'J', 'Q', 'K']
RANK_COL = ['#d32f2f', '#f57c00', '#fbc02d', '#afb42b', '#388e3c', '#00897b', '#0097a7',
	'#1976d2', '#303f9f', '#7b1fa2', '#c2185b', '#5d4037', '#212121']
# suit rows as mainProgram.13 orders them: 0 flower (club), 1 diamond, 2 heart, 3 spade
SUITS = [('♣', '梅花', '#1b5e20'), ('♦', '方塊', '#e65100'), ('♥', '紅心', '#c62828'), ('♠', '黑桃', '#263238')]

def ink(c):  # readable text colour on fill c
	r, g, b = (int(c[i:i + 2], 16) for i in (1, 3, 5))
	return '#000000' if 0.299 * r + 0.587 * g + 0.114 * b > 150 else '#ffffff'

def hsl(h, s, l):
	return '#%02x%02x%02x' % tuple(int(v * 255) for v in colorsys.hls_to_rgb(h % 1, l, s))

def poly(pts):
	return 'polygon ' + ' '.join('%d,%d' % p for p in pts)

def star(cx, cy, ro, ri, n, rot=-90):
	return poly([(cx + (ro if i % 2 == 0 else ri) * math.cos(math.radians(rot + 180 * i / n)),
		cy + (ro if i % 2 == 0 else ri) * math.sin(math.radians(rot + 180 * i / n))) for i in range(2 * n)])

def shape(kind, w, h, m=0):
	x1, y1, x2, y2, cx, cy, r = m, m, w - 1 - m, h - 1 - m, w // 2, h // 2, min(w, h) // 2 - m
	return {
		'rect': 'rectangle %d,%d %d,%d' % (x1, y1, x2, y2),
		'round': 'roundrectangle %d,%d %d,%d %d,%d' % (x1, y1, x2, y2, r // 3 + 2, r // 3 + 2),
		'circle': 'circle %d,%d %d,%d' % (cx, cy, cx, cy - r),
		'circle2': 'circle %d,%d %d,%d' % (cx, cy, cx, cy - r * 3 // 4),
		'ellipse': 'ellipse %d,%d %d,%d 0,360' % (cx, cy, r, r * 2 // 3),
		'octagon': poly([(cx + r * math.cos(math.radians(22.5 + 45 * i)), cy + r * math.sin(math.radians(22.5 + 45 * i))) for i in range(8)]),
		'hexagon': poly([(cx + r * math.cos(math.radians(60 * i)), cy + r * math.sin(math.radians(60 * i))) for i in range(6)]),
		'diamond': poly([(cx, y1), (x2, cy), (cx, y2), (x1, cy)]),
		'trapezoid': poly([(x1 + w // 5, y1), (x2 - w // 5, y1), (x2, y2), (x1, y2)]),
		'pentagon': poly([(cx + r * math.cos(math.radians(-90 + 72 * i)), cy + r * math.sin(math.radians(-90 + 72 * i))) for i in range(5)]),
		'star': star(cx, cy, r, r * 0.45, 5), 'star2': star(cx, cy, r, r * 0.6, 8),
		'maple': star(cx, cy, r, r * 0.7, 7),
		'up': poly([(cx, y1), (x2, y2), (x1, y2)]), 'down': poly([(x1, y1), (x2, y1), (cx, y2)]),
		'left': poly([(x1, cy), (x2, y1), (x2, y2)]), 'right': poly([(x1, y1), (x2, cy), (x1, y2)]),
	}[kind]

def at(x, y, w, h):  # -annotate offset of a text centred at (x, y) under -gravity center
	return '%+d%+d' % (x - w / 2, y - h / 2)

def img(path, w, h, draws=(), texts=(), bg='none', stroke=None, sw=1):
	# draws: [(fill, draw)], texts: [(text, size, x, y, colour)] centred at x,y
	a = [CONVERT, '-size', '%dx%d' % (w, h), 'xc:' + bg]
	for fill, d in draws:
		a += ['-fill', fill, '-stroke', stroke or 'none', '-strokewidth', str(sw), '-draw', d]
	a += ['-stroke', 'none', '-font', FONT, '-gravity', 'center']
	for t, pt, x, y, c in texts:
		a += ['-fill', c, '-pointsize', str(pt), '-annotate', at(x, y, w, h), t]
	return a + ['-strip', '-define', 'png:compression-level=9', path]

def box(path, w, h, kind, fill, label='', stroke=None, m=0):
	texts = [(label, max(8, min(h * 0.45, w * 1.6 / max(1, len(label)))), w / 2, h / 2 - h * 0.04, ink(fill))] if label else []
	return img(path, w, h, [(fill, shape(kind, w, h, m))], texts, stroke=stroke)

def drawable_specs():
	# name -> (w, h, shape, fill, label)
	d = {'cardpic_joker_level0': (150, 220, 'round', '#ede7f6', '')}
	func = [('again', '再來', '#1565c0'), ('assign', '指定', '#6a1b9a'), ('change', '交換', '#00838f'),
		('average', '平均', '#2e7d32'), ('clear', '清除', '#ef6c00'), ('return', '退回', '#ad1457')]
	for n, word, c in func:
		d['cardpic_func_' + n] = (150, 220, 'func', c, word)
		d['prompt_func_' + n] = (300, 150, 'round', c, word)
	joker = [('joker_original', '#2e7d32'), ('joker', '#558b2f'), ('joker3', '#00695c'), ('joker4', '#33691e'), ('joker5', '#1b5e20'), ('joker6', '#004d40')]
	for n, c in joker:
		d['cardpic_' + n] = (150, 220, 'joker', c, '龜')
	for i, n in enumerate(['joker', 'joker2', 'joker3', 'joker4', 'joker5', 'joker6']):
		d['prompt_' + n] = (300, 150, 'round', joker[i][1], '龜%d!' % (i + 1))
	for i, n in enumerate(['ghost', 'ghost2', 'ghost3', 'ghost_loader']):
		d['cardpic_' + n] = (96, 96, 'circle', ['#4527a0', '#5e35b1', '#7e57c2', '#311b92'][i], '鬼%d' % (i + 1))
	for i in range(3):
		d['player%d' % (i + 1)] = (96, 96, 'rect', ['#0277bd', '#c62828', '#6d4c41'][i], 'P%d' % (i + 1))
	for i in (1, 2, 3, 4, 6):
		d['person_face%d' % i] = (96, 96, 'rect', hsl(0.08 + i * 0.12, 0.6, 0.45), '我' if i == 1 else '我%d' % i)
	marks = {'circle': 'circle', 'circle2': 'circle2', 'rectangle': 'rect', 'maple': 'maple', 'star': 'star',
		'star2': 'star2', 'rectangle2': 'round', 'circle3': 'ellipse', 'circle_angle': 'octagon',
		'circle_dinosaur': 'hexagon', 'circle_moon': 'pentagon', 'rectangle_angle': 'diamond',
		'rectangle_dinosaur': 'trapezoid', 'rectangle_moon': 'up'}
	for n, k in marks.items():  # white opaque shape: the mask keeps the photo there
		d['mark_' + n] = (120, 120, k, '#ffffff', '')
	for n in ('up', 'down', 'left', 'right'):
		d['arrow_' + n] = (64, 64, n, '#ffb300', '')
	d['func_assign'] = (225, 75, 'round', '#6a1b9a', '指定誰?')
	d['func_check_same_number'] = (225, 75, 'round', '#00838f', '同數字?')
	for i in range(13):
		d['func_number_%d' % (i + 1)] = (225, 75, 'round', RANK_COL[i], '指定 ' + RANKS[i])
		d['poker_' + RANKS[i].lower()] = (108, 108, 'circle2', RANK_COL[i], RANKS[i])
	d['same_number'] = (300, 150, 'round', '#0277bd', '同數字!')
	d['draw_from_starter'] = (300, 150, 'round', '#4e342e', '先手抽')
	d['draw_from_winner'] = (300, 150, 'round', '#f9a825', '贏家抽')
	d['reward_0'] = (110, 50, 'round', '#ffca28', '獎勵')
	d['reward_x2'] = (110, 50, 'round', '#ff7043', 'x2')
	for n, sz, k, c in [('layout_border', 24, 'round', '#fafafa'), ('title_bg', 16, 'rect', '#37474f'),
			('slide_menu_bg', 16, 'rect', '#eceff1'), ('home_button', 108, 'round', '#bbdefb'),
			('purge_rectangle', 64, 'round', '#e0e0e0')]:
		d[n] = (sz, sz, k, c, '')
	d['reward_button'] = (110, 50, 'round', '#8d6e63', '')
	side = [('kservices', 'i'), ('menu_card_resolution', 'HD'), ('background_type_custom', 'BG'), ('menu_card_type', '牌'),
		('menu_card_style', '♠'), ('menu_card_num', 'A'), ('menu_effect_light_yellow', 'FX'), ('menu_card_front_canvas', '前'),
		('play_icon', '▶'), ('menu_turtle_type', '龜'), ('ic_insert_chart_red', '表'), ('menu_chart', '圖'),
		('draw_direct', '抽'), ('speech', '說'), ('throw_speed', '速'), ('menu_show_refresh_dialog', '刷'),
		('menu_background_music', '♪'), ('ic_save_blue', '存'), ('menu_music', '♪')]
	for i, (n, t) in enumerate(side):
		d[n] = (48, 48, 'circle', hsl(i / len(side), 0.55, 0.4), t)
	d['favorites_hot'] = (48, 24, 'round', '#e53935', 'HOT')
	d['lock'] = (48, 24, 'round', '#757575', '鎖')
	d['fab_add'] = (48, 48, 'circle', '#00897b', '+')
	d['fab_menu'] = (48, 48, 'circle', '#5e35b1', '≡')
	d['music_on'] = (48, 48, 'circle', '#43a047', 'ON')
	d['music_off'] = (48, 48, 'circle', '#9e9e9e', 'OFF')
	d['music_on_button'] = (96, 48, 'round', '#43a047', 'ON')
	d['music_on_press'] = (96, 48, 'round', '#1b5e20', 'ON')
	d['music_off_button'] = (96, 48, 'round', '#bdbdbd', 'OFF')
	d['music_off_press'] = (96, 48, 'round', '#616161', 'OFF')
	return d

def drawable_cmd(name, spec):
	w, h, k, c, t = spec
	p = ('PNG32:' if name.startswith('mark_') else '') + os.path.join(DRAW, name + '.png')
	if k == 'func':  # function overlay: transparent card with a labelled band
		return img(p, w, h, [(c, 'roundrectangle 15,80 135,140 12,12')], [(t, 40, 75, 108, ink(c))])
	if k == 'joker':  # turtle overlay: transparent card with a labelled disc
		return img(p, w, h, [(c, 'circle 75,110 75,55')], [(t, 56, 75, 104, ink(c))])
	return box(p, w, h, k, c, t, stroke='#424242' if name in ('layout_border', 'cardpic_joker_level0') else None,
		m=8 if name.startswith('mark_') else 0)

FACE = 'cdabefghijklmnopqrstuvwx'

def card_cmd(base, kind, key, s):  # s = 1 for 75x110, 2 for 150x220 (_h)
	w, h = 75 * s, 110 * s
	p = os.path.join(ASSETS, base + ('_h' if s == 2 else '') + '.png')
	R = lambda *v: ' '.join('%d,%d' % (v[i] * s, v[i + 1] * s) for i in range(0, len(v), 2))
	if kind == 'face':
		c = hsl(FACE.index(key) / 24, 0.6, 0.92)
		return img(p, w, h, [(c, 'roundrectangle ' + R(0, 0, 74, 109, 6, 6))], stroke='#757575', sw=s)
	if kind == 'back':
		c = hsl(FACE.index(key) / 24, 0.55, 0.25)
		return img(p, w, h, [(c, 'roundrectangle ' + R(0, 0, 74, 109, 6, 6))], [('背面', 18 * s, w / 2, h / 2 - 2 * s, '#ffffff')])
	if kind == 'frame':  # level1 overlay is drawn over every layer: a thin frame only
		return img(p, w, h, [('none', 'roundrectangle ' + R(1, 1, 73, 108, 6, 6))], stroke='#ffb300' if key == 'b' else '#00acc1', sw=s)
	if kind == 'num':  # rank in its colour, top-left; transparent elsewhere
		c = RANK_COL[key]
		return img(p, w, h, [(c, 'roundrectangle ' + R(3, 3, 31, 27, 4, 4))], [(RANKS[key], 17 * s, 17 * s, 13.5 * s, ink(c))])
	if kind == 'suit':  # suit badge in the left column, under the rank
		g, word, c = SUITS[key]
		return img(p, w, h, [(c, 'roundrectangle ' + R(3, 30, 31, 73, 4, 4))],
			[(g, 20 * s, 17 * s, 42 * s, '#ffffff'), (word, 9 * s, 17 * s, 63 * s, '#ffffff')])
	g, word, c = SUITS[key[0]]  # court picture: suit badge with J/Q/K
	return img(p, w, h, [(c, 'roundrectangle ' + R(3, 30, 71, 106, 6, 6))],
		[(g + RANKS[key[1]], 26 * s, 37 * s, 58 * s, '#ffffff'), (word, 12 * s, 37 * s, 88 * s, '#ffffff')])

def anim_cmds(i, name, tmp):
	# two frames: a small disc that changes colour (effects) or a labelled turtle disc (ghost*)
	big = name.startswith('ghost')
	w = 96 if big else 64
	cols = [hsl(i * 0.618, 0.7, 0.5), hsl(i * 0.618 + 0.5, 0.7, 0.6)]
	frames, cmds = [], []
	for f, c in enumerate(cols):
		fp = os.path.join(tmp, '%s.%d.png' % (name, f))
		frames.append(fp)
		if big:
			cmds.append(img(fp, w, w, [(c, 'circle 48,48 48,%d' % (6 + 6 * f))], [('龜', 40, 48, 45, ink(c))]))
		else:
			cmds.append(img(fp, w, w, [(c, 'circle 48,48 48,%d' % (34 + 4 * f))]))
	out = os.path.join(ASSETS, name)
	if name.endswith('.gif'):
		last = [CONVERT, '-delay', '50', '-dispose', 'background', '-loop', '0'] + frames + [out]
	else:
		last = ['img2webp', '-loop', '0', '-lossless', '-d', '500'] + frames + ['-o', out]
	return cmds, last

def tone(path, freq, secs, rate=8000):
	n = int(secs * rate)
	w = wave.open(path, 'wb')
	w.setnchannels(1); w.setsampwidth(2); w.setframerate(rate)
	env = lambda i: min(1.0, i / 80, (n - i) / 400)
	w.writeframes(b''.join(struct.pack('<h', int(9000 * env(i) * math.sin(2 * math.pi * freq * i / rate))) for i in range(n)))
	w.close()

MUSIC = {'cataclysmic_molten_core', 'chinese_new_year', 'first_steps', 'get_outside', 'spring_in_my_step', 'wedding_invitation', 'xmas'}

def run(cmds):
	with ThreadPoolExecutor(os.cpu_count() or 4) as ex:
		for c, r in zip(cmds, ex.map(lambda c: subprocess.run(c, capture_output=True), cmds)):
			if r.returncode:
				sys.exit('failed: %s\n%s' % (' '.join(c), r.stderr.decode()))

def generate():
	for d in glob.glob(os.path.join(MAIN, 'res/drawable*')) + [RAW, ASSETS]:
		shutil.rmtree(d, ignore_errors=True)
	tmp = '/tmp/placeholders-frames'
	for d in (DRAW, RAW, ASSETS, tmp):
		os.makedirs(d, exist_ok=True)
	specs = drawable_specs()
	names = r_names('drawable')
	missing = set(names) - set(specs)
	if missing:
		sys.exit('no placeholder spec for: %s' % sorted(missing))
	cmds = [drawable_cmd(n, specs[n]) for n in names]
	cards, anims = asset_names()
	cmds += [card_cmd(b, k, v, s) for b, (k, v) in cards.items() for s in (1, 2)]
	lasts = []
	for i, a in enumerate(anims):
		c, l = anim_cmds(i, a, tmp)
		cmds += c
		lasts.append(l)
	run(cmds)
	run(lasts)
	shutil.rmtree(tmp)
	for i, n in enumerate(r_names('raw')):  # one semitone apart, in name order
		tone(os.path.join(RAW, n + '.wav'), 262 * 2 ** (i / 12), 0.8 if n in MUSIC else 0.25)

# ---------- check ----------
def png_info(p):
	d = open(p, 'rb').read(33)
	return struct.unpack('>IIBB', d[16:26]) if d[:8] == b'\x89PNG\r\n\x1a\n' else None

def check():
	bad = []
	def same(what, want, have):
		for n in sorted(set(want) - set(have)):
			bad.append('%s missing: %s' % (what, n))
		for n in sorted(set(have) - set(want)):
			bad.append('%s not named by the code: %s' % (what, n))
	files = glob.glob(os.path.join(MAIN, 'res/drawable*/*'))
	dnames = r_names('drawable')
	same('drawable', dnames, [os.path.basename(f).split('.')[0] for f in files])
	for f in files:  # every drawable is a raster (covers decodeResource, person_face1 and the mark masks)
		info = png_info(f)
		if not info:
			bad.append('not a PNG: ' + f)
		elif os.path.basename(f).startswith('mark_') and info[3] not in (4, 6):
			bad.append('mask without alpha: ' + f)
	rnames = r_names('raw')
	rfiles = glob.glob(RAW + '/*')
	same('raw', rnames, [os.path.basename(f).split('.')[0] for f in rfiles])
	for f in rfiles:
		try:
			w = wave.open(f)
			if not 0.2 <= w.getnframes() / w.getframerate() <= 1:
				bad.append('length: ' + f)
		except Exception as e:
			bad.append('%s: %s' % (f, e))
	cards, anims = asset_names()
	want = anims + [b + '.png' for b in cards] + [b + '_h.png' for b in cards]
	have = [os.path.relpath(f, ASSETS) for f in glob.glob(ASSETS + '/**/*', recursive=True) if os.path.isfile(f)]
	same('asset', want, have)
	for b in cards:
		for suf, size in (('.png', (75, 110)), ('_h.png', (150, 220))):
			info = png_info(os.path.join(ASSETS, b + suf))
			if info and info[:2] != size:
				bad.append('size %s: %s%s' % (info[:2], b, suf))
	print('drawables %d, raw %d, card PNG base names %d (+_h), Glide assets %d' % (len(dnames), len(rnames), len(cards), len(anims)))
	print('\n'.join(bad) if bad else 'OK: every name resolves, nothing extra')
	return not bad

if __name__ == '__main__':
	if sys.argv[1:] == ['--check']:
		sys.exit(0 if check() else 1)
	generate()
	print('written; run with --check to verify')
