#!/usr/bin/env python3
"""Jira stand-in: a small in-memory issue tracker answering the REST API v2 calls, the two plugin
paths and the OAuth 1.0a token steps that IMSJiraUtils and SupportServiceImpl send.

Start: python3 stubs/jira/server.py [--port 8090] [--admin admin:admin]
The --admin account (an administrator) is the only user it starts with; users, groups, projects,
components, role members, issues, comments, attachments, watchers and work logs exist only once a
caller created them. Its fixed configuration is what a fresh server has: statuses (each reachable by
one transition), issue types, priorities, project roles, project types and categories, one scheme of
each kind and the system avatars. OAuth signatures are not checked; a request's user is the one who
authorized its access token (or the Basic-auth user). State is lost when it stops.
"""
import argparse, base64, copy, datetime, email.parser, email.policy, html, itertools, json, re, secrets, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

STATUSES = [('1', 'Open'), ('3', 'In Progress'), ('5', 'Resolved'), ('6', 'Closed')]
ISSUE_TYPES = [('1', 'Bug'), ('3', 'Task')]
PRIORITIES = [('2', 'High'), ('3', 'Medium'), ('4', 'Low')]
ROLES = [(10002, 'Administrators'), (10001, 'Developers'), (10101, 'Users')]
PROJECT_TYPES = ['business', 'software']
CATEGORIES = [('10000', 'Test Projects')]
SCHEME = [{'id': 10000, 'name': 'Default', 'description': ''}]
NAMES = {'summary': 'Summary', 'description': 'Description', 'project': 'Project', 'issuetype': 'Issue Type',
		'status': 'Status', 'priority': 'Priority', 'components': 'Component/s', 'reporter': 'Reporter',
		'creator': 'Creator', 'assignee': 'Assignee', 'created': 'Created', 'updated': 'Updated',
		'attachment': 'Attachment', 'comment': 'Comment', 'worklog': 'Log Work', 'timespent': 'Time Spent',
		'watches': 'Watchers'}

ids = itertools.count(10000)
users, groups, projects, issues, fields, attachments = {}, {}, {}, {}, {}, {}
request_tokens, access_tokens = {}, {}
BASE, LOCK = '', threading.Lock()

class Fail(Exception):
	def __init__(self, status, message):
		self.status, self.body = status, {'errorMessages': [message], 'errors': {}}

def now():
	return datetime.datetime.now().astimezone()

def stamp(t):
	return t.strftime('%Y-%m-%dT%H:%M:%S.') + '%03d' % (t.microsecond // 1000) + t.strftime('%z')

def named(pairs, key):
	return next(({'id': i, 'name': n, 'description': n} for i, n in pairs if key and key.lower() in (i, n.lower())), None)

def status_json(sid):
	return dict(named(STATUSES, sid), self=BASE + '/rest/api/2/status/' + sid)

def user_json(name, groups_too=False):
	if name not in users:
		return None
	u = users[name]
	out = {'self': BASE + '/rest/api/2/user?username=' + quote(name), 'key': name, 'name': name,
			'emailAddress': u['email'], 'displayName': u['display'], 'active': True}
	if groups_too:
		mine = [{'name': g} for g in groups if name in groups[g]]
		out['groups'] = {'size': len(mine), 'items': mine}
	return out

def need_user(name):
	if name not in users:
		raise Fail(404, "The user named '%s' does not exist" % name)
	return name

def need_group(name):
	if name not in groups:
		raise Fail(404, "No group with name '%s' exists" % name)
	return groups[name]

def need_admin(me):
	if not users[me]['admin']:
		raise Fail(403, 'You are not an administrator')

def find_project(ref):
	for p in projects.values():
		if str(ref).lower() in (p['id'], p['key'].lower(), p['name'].lower()):
			return p
	raise Fail(404, "No project could be found with key '%s'." % ref)

def role_members(p):
	out = set()
	for actors in p['roles'].values():
		for kind, name in actors:
			out |= {name} if kind == 'user' else set(groups.get(name, ()))
	return out

def can_browse(me, p):
	return users[me]['admin'] or p['lead'] == me or me in role_members(p)

def project_json(p):
	out = {'self': BASE + '/rest/api/2/project/' + p['id'], 'id': p['id'], 'key': p['key'], 'name': p['name'],
			'projectTypeKey': p['type']}
	cat = named(CATEGORIES, p['category'])
	if cat:
		out['projectCategory'] = cat
	return out

def component_json(c):
	return {'self': BASE + '/rest/api/2/component/' + c['id'], 'id': c['id'], 'name': c['name'],
			'description': c['description'], 'lead': user_json(c['lead'])}

def role_json(p, rid):
	name = dict(ROLES)[rid]
	actors = [{'id': n, 'name': a, 'displayName': users[a]['display'] if k == 'user' else a,
			'type': 'atlassian-%s-role-actor' % k} for n, (k, a) in enumerate(p['roles'][rid], 1)]
	return {'self': BASE + '/rest/api/2/project/%s/role/%d' % (p['id'], rid), 'name': name, 'id': rid,
			'description': name, 'actors': actors}

def find_issue(me, ref):
	for i in issues.values():
		if ref in (i['id'], i['key']) and can_browse(me, projects[i['project']]):
			return i
	raise Fail(404, 'Issue Does Not Exist')

def comment_visible(me, i, c):
	vis = c.get('visibility')
	if not vis or users[me]['admin']:
		return True
	p = projects[i['project']]
	rid = next((r for r, n in ROLES if n == vis.get('value')), None)
	return rid is not None and any(me == a if k == 'user' else me in groups.get(a, ()) for k, a in p['roles'][rid])

def comment_json(c):
	out = {'self': c['self'], 'id': c['id'], 'author': user_json(c['author']), 'body': c['body'],
			'updateAuthor': user_json(c['updateAuthor']), 'created': stamp(c['created']), 'updated': stamp(c['updated'])}
	if c.get('visibility'):
		out['visibility'] = c['visibility']
	return out

def attachment_json(a):
	return {'self': BASE + '/rest/api/2/attachment/' + a['id'], 'id': a['id'], 'filename': a['filename'],
			'author': user_json(a['author']), 'created': stamp(a['created']), 'size': len(a['data']),
			'mimeType': a['mimeType'], 'content': BASE + '/secure/attachment/%s/%s' % (a['id'], quote(a['filename']))}

def worklog_json(w):
	return {'id': w['id'], 'author': user_json(w['author']), 'timeSpent': w['timeSpent'],
			'timeSpentSeconds': w['seconds'], 'started': stamp(w['created']), 'created': stamp(w['created'])}

def issue_fields(me, i):
	p = projects[i['project']]
	seen = [c for c in i['comments'] if comment_visible(me, i, c)]
	out = {'summary': i['summary'], 'description': i['description'], 'project': project_json(p),
			'issuetype': dict(named(ISSUE_TYPES, i['issuetype']), subtask=False), 'status': status_json(i['status']),
			'priority': named(PRIORITIES, i['priority']),
			'components': [component_json(c) for c in p['components'] if c['id'] in i['components']],
			'reporter': user_json(i['reporter']), 'creator': user_json(i['creator']), 'assignee': user_json(i['assignee']),
			'created': stamp(i['created']), 'updated': stamp(i['updated']),
			'attachment': [attachment_json(attachments[a]) for a in i['attachments']],
			'comment': {'startAt': 0, 'maxResults': len(seen), 'total': len(seen), 'comments': [comment_json(c) for c in seen]},
			'worklog': {'startAt': 0, 'maxResults': len(i['worklogs']), 'total': len(i['worklogs']),
					'worklogs': [worklog_json(w) for w in i['worklogs']]},
			'timespent': sum(w['seconds'] for w in i['worklogs']) or None,
			'watches': {'watchCount': len(i['watchers']), 'isWatching': me in i['watchers']}}
	for fid in p['fields']:
		out[fid] = i['custom'].get(fid)
	return out

def issue_json(me, i, wanted=None, expand=''):
	all_fields = issue_fields(me, i)
	keep = set()
	for f in (wanted or '*all').split(','):
		f = f.strip()
		if f in ('*all', '*navigable'):
			keep |= set(all_fields)
		elif f.startswith('-'):
			keep.discard(f[1:])
		elif f in all_fields:
			keep.add(f)
	out = {'expand': 'renderedFields,names,schema,transitions,changelog', 'id': i['id'], 'key': i['key'],
			'self': BASE + '/rest/api/2/issue/' + i['id'], 'fields': {k: v for k, v in all_fields.items() if k in keep}}
	if 'names' in expand:
		out['names'] = {k: NAMES.get(k) or fields[k]['name'] for k in out['fields']}
	if 'changelog' in expand:
		out['changelog'] = {'startAt': 0, 'maxResults': len(i['histories']), 'total': len(i['histories']),
				'histories': [dict(h, author=user_json(h['author']), created=stamp(h['created'])) for h in i['histories']]}
	return out

def record(me, i, items):
	i['updated'] = now()
	if items:
		i['histories'].append({'id': str(next(ids)), 'author': me, 'created': i['updated'], 'items': items})

def set_fields(me, i, p, values, creating):
	"""Applies the fields of a create or update body; returns the change items for the history."""
	items = []

	def change(name, key, new, shown):
		old = i.get(key)
		if old != new:
			items.append({'field': name, 'fieldtype': 'jira', 'from': old, 'fromString': shown(old), 'to': new, 'toString': shown(new)})
			i[key] = new

	def pick(value, pairs, what):
		hit = named(pairs, (value or {}).get('id') or (value or {}).get('name'))
		if not hit:
			raise Fail(400, 'Specify a valid %s' % what)
		return hit['id']

	def person(value):
		name = (value or {}).get('name')
		return need_user(name) if name else None

	for key, value in values.items():
		if key == 'summary':
			change('summary', 'summary', value, lambda v: v)
		elif key == 'description':
			change('description', 'description', value, lambda v: v)
		elif key == 'issuetype':
			change('issuetype', 'issuetype', pick(value, ISSUE_TYPES, 'issue type'), lambda v: (named(ISSUE_TYPES, v) or {}).get('name'))
		elif key == 'priority':
			change('priority', 'priority', pick(value, PRIORITIES, 'priority'), lambda v: (named(PRIORITIES, v) or {}).get('name'))
		elif key in ('assignee', 'reporter'):
			change(key, key, person(value), lambda v: v)
		elif key == 'components':
			chosen = []
			for c in value or []:
				hit = next((x for x in p['components'] if x['id'] == str(c.get('id')) or x['name'] == c.get('name')), None)
				if not hit:
					raise Fail(400, 'Component %s is not valid' % (c.get('id') or c.get('name')))
				chosen.append(hit['id'])
			change('Component', 'components', chosen, lambda v: ', '.join(c['name'] for c in p['components'] if c['id'] in (v or [])))
		elif key in p['fields']:
			old = i['custom'].get(key)
			i['custom'][key] = value
			if old != value:
				items.append({'field': fields[key]['name'], 'fieldtype': 'custom', 'fromString': json.dumps(old), 'toString': json.dumps(value)})
		elif key != 'project':
			raise Fail(400, "Field '%s' cannot be set. It is not on the appropriate screen, or unknown." % key)
	if not i.get('summary'):
		raise Fail(400, 'You must specify a summary of the issue.')
	return [] if creating else items

# ---- JQL: the clauses the program builds, joined by AND/OR/NOT and parentheses, then ORDER BY ----
TOKEN = re.compile(r'\s*(?:(?P<p>[(),])|"(?P<s>(?:[^"\\]|\\.)*)"|(?P<o>!=|>=|<=|~|=|>|<)|(?P<w>[^\s(),=!<>~"]+))')

def jql(text):
	toks, pos, text = [], 0, text.strip()
	while pos < len(text):
		m = TOKEN.match(text, pos)
		if not m:
			raise Fail(400, "Error in the JQL Query near character %d." % pos)
		kind = m.lastgroup
		toks.append((kind, m.group(kind).replace('\\"', '"') if kind == 's' else m.group(kind)))
		pos = m.end()
	toks.append(('end', ''))
	at = [0]

	def peek(word=None):
		k, v = toks[at[0]]
		return k in 'pw' and v.lower() == word if word else (k, v)

	def take(word=None):
		k, v = toks[at[0]]
		if word and v.lower() != word:
			raise Fail(400, "Error in the JQL Query: expected '%s' but got '%s'." % (word, v))
		at[0] += 1
		return k, v

	def value():
		k, v = take()
		if k == 'end':
			raise Fail(400, 'Error in the JQL Query: the query ends too early.')
		if v == '(':
			out = []
			while not peek(')'):
				out += value()
				if peek(','):
					take()
			take(')')
			return out
		if k == 'w' and peek('('):
			take('(')
			arg = take()[1]
			take(')')
			if v.lower() != 'membersof':
				raise Fail(400, "Unable to find JQL function '%s'." % v)
			return sorted(need_group(arg))
		return [v]

	def clause():
		if peek('('):
			take()
			cond = either()
			take(')')
			return cond
		if peek('not'):
			take()
			inner = clause()
			return lambda i: not inner(i)
		field = take()[1].lower()
		op = take()[1].lower()
		if op == 'not' and peek('in'):
			take()
			op = 'not in'
		wanted = value()
		return lambda i: test(i, field, op, wanted)

	def both():
		cond = clause()
		while peek('and'):
			take()
			left, right = cond, clause()
			cond = lambda i, a=left, b=right: a(i) and b(i)
		return cond

	def either():
		cond = both()
		while peek('or'):
			take()
			left, right = cond, both()
			cond = lambda i, a=left, b=right: a(i) or b(i)
		return cond

	cond = (lambda i: True) if peek('order') or peek()[0] == 'end' else either()
	order = ('created', True)
	if peek('order'):
		take()
		take('by')
		field = take()[1].lower()
		order = (field, not peek('asc'))
		if peek('asc') or peek('desc'):
			take()
	if peek()[0] != 'end':
		raise Fail(400, "Error in the JQL Query: unexpected '%s'." % peek()[1])
	return cond, order

def when(text):
	for form in ('%Y-%m-%d %H:%M', '%Y/%m/%d %H:%M', '%Y-%m-%d', '%Y/%m/%d'):
		try:
			return datetime.datetime.strptime(text.strip(), form).astimezone()
		except ValueError:
			pass
	raise Fail(400, "Date value '%s' for field 'created' is invalid." % text)

def values_of(i, field):
	p = projects[i['project']]
	return {'project': [p['key'], p['name'], p['id']], 'status': [named(STATUSES, i['status'])['name'], i['status']],
			'component': [c['name'] for c in p['components'] if c['id'] in i['components']],
			'assignee': [i['assignee']], 'reporter': [i['reporter']], 'creator': [i['creator']],
			'watcher': i['watchers'], 'summary': [i['summary']], 'description': [i['description'] or ''],
			'issuetype': [named(ISSUE_TYPES, i['issuetype'])['name']], 'key': [i['key']], 'issuekey': [i['key']],
			'created': [i['created']], 'updated': [i['updated']]}.get(field)

def test(i, field, op, wanted):
	have = values_of(i, field)
	if have is None:
		raise Fail(400, "Field '%s' does not exist or you do not have permission to view it." % field)
	if field in ('created', 'updated'):
		t, w = have[0], when(wanted[0])
		return {'>': t > w, '>=': t >= w, '<': t < w, '<=': t <= w, '=': t == w}.get(op, False)
	low = [str(h).lower() for h in have if h is not None]
	targets = [w.lower() for w in wanted]
	if op == '~':
		return any(targets[0] in h for h in low)
	hit = any(h in targets for h in low)
	return hit if op in ('=', 'in') else not hit

# ---- the routes: (method, path pattern, handler(self, me, *groups)) ----
ROUTES = []

def route(method, pattern, anonymous=False):
	def add(fn):
		ROUTES.append((method, re.compile(pattern), fn, anonymous))
		return fn
	return add

def form(h):
	"""OAuth parameters from the Authorization header, the query and a form body."""
	out = dict(h.q)
	if h.headers.get('Content-Type', '').startswith('application/x-www-form-urlencoded'):
		out.update({k: v[-1] for k, v in parse_qs(h.body.decode()).items()})
	out.update({k: unquote(v) for k, v in re.findall(r'(\w+)="([^"]*)"', h.headers.get('Authorization', ''))})
	return out

@route('POST', r'/plugins/servlet/oauth/request-token', True)
def request_token(h, me):
	token = secrets.token_urlsafe(16)
	request_tokens[token] = {'user': None, 'verifier': None}
	h.send(200, ('oauth_token=%s&oauth_token_secret=%s&oauth_callback_confirmed=true' % (token, secrets.token_urlsafe(8))).encode(), 'text/plain')

@route('GET', r'/plugins/servlet/oauth/authorize', True)
def authorize_page(h, me, note=''):
	token = html.escape(h.q.get('oauth_token', ''))
	if h.q.get('oauth_token') not in request_tokens:
		raise Fail(400, 'Unknown request token')
	h.send(200, ('<html><body>%s<form method="post" action="/plugins/servlet/oauth/authorize">'
			'<input type="hidden" name="oauth_token" value="%s">User <input name="os_username"> Password '
			'<input type="password" name="os_password"> <button name="approve" value="1">Allow</button> '
			'<button name="deny" value="1">Deny</button></form></body></html>' % (note, token)).encode(), 'text/html')

@route('POST', r'/plugins/servlet/oauth/authorize', True)
def authorize(h, me):
	params = form(h)
	entry = request_tokens.get(params.get('oauth_token'))
	if entry is None:
		raise Fail(400, 'Unknown request token')
	name = params.get('os_username', '')
	if name not in users or users[name]['password'] != params.get('os_password'):
		h.q = params
		return authorize_page(h, me, '<p>Wrong user name or password.</p>')
	entry['user'] = name
	entry['verifier'] = 'denied' if 'deny' in params else secrets.token_urlsafe(6)
	h.send(200, ('<html><body><p>Your verification code is <b id="verifier">%s</b></p></body></html>'
			% entry['verifier']).encode(), 'text/html')

@route('POST', r'/plugins/servlet/oauth/access-token', True)
def access_token(h, me):
	params = form(h)
	entry = request_tokens.get(params.get('oauth_token'))
	if entry is None or not entry['user'] or entry['verifier'] in (None, 'denied') or entry['verifier'] != params.get('oauth_verifier'):
		h.send(401, b'oauth_problem=permission_unknown', 'text/plain')
		return
	del request_tokens[params['oauth_token']]
	token = secrets.token_urlsafe(16)
	access_tokens[token] = entry['user']
	h.send(200, ('oauth_token=%s&oauth_token_secret=%s' % (token, secrets.token_urlsafe(8))).encode(), 'text/plain')

@route('POST', r'/rest/api/2/user')
def create_user(h, me):
	need_admin(me)
	b = h.json()
	name = b.get('name')
	if not name or name in users:
		raise Fail(400, 'A user with that username already exists.' if name else 'You must specify a username.')
	users[name] = {'password': b.get('password') or secrets.token_urlsafe(8), 'email': b.get('emailAddress'),
			'display': b.get('displayName') or name, 'admin': False}
	h.send(201, user_json(name))

@route('GET', r'/rest/api/2/user')
def get_user(h, me):
	h.send(200, user_json(need_user(h.q.get('username')), True))

@route('PUT', r'/rest/api/2/user/password')
def set_password(h, me):
	name = need_user(h.q.get('username'))
	if name != me:
		need_admin(me)
	users[name]['password'] = h.json().get('password')
	h.send(204)

def matching(text):
	text = (text or '').lower()
	return [n for n in sorted(users) if text in n.lower() or text in users[n]['display'].lower() or text in (users[n]['email'] or '').lower()]

@route('GET', r'/rest/api/2/user/search')
def search_users(h, me):
	h.send(200, [user_json(n) for n in matching(h.q.get('username'))])

@route('GET', r'/rest/api/2/user/assignable/search')
def assignable_users(h, me):
	p = projects[find_issue(me, h.q.get('issueKey'))['project']]
	h.send(200, [user_json(n) for n in matching(h.q.get('username')) if n == p['lead'] or n in role_members(p)])

@route('POST', r'/rest/api/2/group')
def create_group(h, me):
	need_admin(me)
	name = h.json().get('name')
	if not name or name in groups:
		raise Fail(400, 'A group with that name already exists.')
	groups[name] = []
	h.send(201, {'name': name, 'self': BASE + '/rest/api/2/group?groupname=' + quote(name), 'users': {'size': 0, 'items': []}})

@route('GET', r'/rest/api/2/group')
def get_group(h, me):
	name = h.q.get('groupname')
	members = sorted(need_group(name))
	m = re.search(r'users\[(\d+):(\d+)\]', h.q.get('expand', ''))
	start, end = (int(m.group(1)), int(m.group(2))) if m else (0, 50)
	page = members[start:end]
	h.send(200, {'name': name, 'self': BASE + '/rest/api/2/group?groupname=' + quote(name), 'expand': 'users',
			'users': {'size': len(members), 'items': [user_json(n) for n in page], 'max-results': end - start,
					'start-index': start, 'end-index': start + len(page) - 1}})

@route('POST', r'/rest/api/2/group/user')
def add_to_group(h, me):
	need_admin(me)
	members = need_group(h.q.get('groupname'))
	name = need_user(h.json().get('name'))
	if name in members:
		raise Fail(400, "Cannot add user. '%s' is already a member of '%s'" % (name, h.q['groupname']))
	members.append(name)
	h.send(201, {'name': h.q['groupname'], 'self': BASE + '/rest/api/2/group?groupname=' + quote(h.q['groupname'])})

@route('DELETE', r'/rest/api/2/group/user')
def remove_from_group(h, me):
	need_admin(me)
	members = need_group(h.q.get('groupname'))
	name = h.q.get('username')
	if name not in members:
		raise Fail(404, "'%s' is not a member of the group" % name)
	members.remove(name)
	h.send(200)

@route('GET', r'/rest/imsgroupsrest/1.0/groups/groupUsers')
def group_users(h, me):
	h.send(200, sorted(need_group(h.q.get('groupName'))))

def new_project(me, key, name, lead, kind, category, description):
	errors = {}
	if not key or not re.fullmatch(r'[A-Z][A-Z0-9_]{1,9}', key):
		errors['projectKey'] = 'Project keys must start with an uppercase letter, followed by one or more uppercase alphanumeric characters.'
	elif any(p['key'] == key for p in projects.values()):
		errors['projectKey'] = "Project '%s' uses this project key." % key
	if not name or any(p['name'].lower() == name.lower() for p in projects.values()):
		errors['projectName'] = 'A project with that name already exists.' if name else 'You must specify a valid project name.'
	if lead not in users:
		errors['projectLead'] = 'The project lead specified does not exist.'
	if kind not in PROJECT_TYPES:
		errors['projectTypeKey'] = 'Invalid project type.'
	if category and not named(CATEGORIES, category):
		errors['categoryId'] = 'No project category with id %s exists.' % category
	if errors:
		return None, errors
	pid = str(next(ids))
	projects[pid] = {'id': pid, 'key': key, 'name': name, 'lead': lead, 'type': kind, 'category': category,
			'description': description or '', 'components': [], 'fields': [], 'roles': {r: [] for r, _ in ROLES}, 'count': 0}
	return projects[pid], None

@route('POST', r'/rest/api/2/project')
def create_project(h, me):
	need_admin(me)
	b = h.json()
	p, errors = new_project(me, b.get('key'), b.get('name'), b.get('lead'), b.get('projectTypeKey'),
			str(b['categoryId']) if b.get('categoryId') else None, b.get('description'))
	if errors:
		h.send(400, {'errorMessages': [], 'errors': errors})
	else:
		h.send(201, {'self': BASE + '/rest/api/2/project/' + p['id'], 'id': int(p['id']), 'key': p['key']})

@route('GET', r'/rest/api/2/project')
def list_projects(h, me):
	h.send(200, [project_json(p) for p in projects.values() if can_browse(me, p)])

def browsable(me, ref):
	p = find_project(ref)
	if not can_browse(me, p):
		raise Fail(404, "No project could be found with key '%s'." % ref)
	return p

@route('GET', r'/rest/api/2/project/type')
def project_types(h, me):
	h.send(200, [{'key': k, 'formattedKey': k.title(), 'descriptionI18nKey': 'jira.project.type.%s.description' % k,
			'icon': '', 'color': '#0052cc'} for k in PROJECT_TYPES])

@route('GET', r'/rest/api/2/project/([^/]+)/components')
def project_components(h, me, ref):
	h.send(200, [component_json(c) for c in browsable(me, ref)['components']])

@route('GET', r'/rest/api/2/project/([^/]+)/role')
def project_roles(h, me, ref):
	p = browsable(me, ref)
	h.send(200, {n: BASE + '/rest/api/2/project/%s/role/%d' % (p['id'], r) for r, n in ROLES})

def project_role(me, ref, rid):
	p = browsable(me, ref)
	if int(rid) not in p['roles']:
		raise Fail(404, "Can not retrieve a role actor for a null project role.")
	return p, int(rid)

@route('GET', r'/rest/api/2/project/([^/]+)/role/(\d+)')
def get_project_role(h, me, ref, rid):
	p, rid = project_role(me, ref, rid)
	h.send(200, role_json(p, rid))

@route('POST', r'/rest/api/2/project/([^/]+)/role/(\d+)')
def add_role_actors(h, me, ref, rid):
	p, rid = project_role(me, ref, rid)
	if p['lead'] != me:
		need_admin(me)
	b = h.json()
	for kind, names, check in (('user', b.get('user') or [], need_user), ('group', b.get('group') or [], need_group)):
		for name in names:
			check(name)
			if (kind, name) not in p['roles'][rid]:
				p['roles'][rid].append((kind, name))
	h.send(200, role_json(p, rid))

@route('DELETE', r'/rest/api/2/project/([^/]+)/role/(\d+)')
def remove_role_actor(h, me, ref, rid):
	p, rid = project_role(me, ref, rid)
	if p['lead'] != me:
		need_admin(me)
	actor = ('user', h.q.get('user'))
	if actor not in p['roles'][rid]:
		raise Fail(404, "The actor '%s' is not a member of this role." % actor[1])
	p['roles'][rid].remove(actor)
	h.send(204)

@route('GET', r'/rest/api/2/role')
def list_roles(h, me):
	h.send(200, [{'self': BASE + '/rest/api/2/role/%d' % r, 'id': r, 'name': n, 'description': n} for r, n in ROLES])

@route('GET', r'/rest/api/2/role/(\d+)/actors')
def role_actors(h, me, rid):
	"""The actors that hold the role in any project the caller can browse."""
	if int(rid) not in dict(ROLES):
		raise Fail(404, 'Role not found')
	seen, out = set(), []
	for p in projects.values():
		if can_browse(me, p):
			for a in role_json(p, int(rid))['actors']:
				if (a['type'], a['name']) not in seen:
					seen.add((a['type'], a['name']))
					out.append(dict(a, id=len(out) + 1))
	h.send(200, {'actors': out})

@route('GET', r'/rest/api/2/projectCategory')
def categories(h, me):
	h.send(200, [dict(named(CATEGORIES, c), self=BASE + '/rest/api/2/projectCategory/' + c) for c, _ in CATEGORIES])

@route('GET', r'/rest/api/2/status')
def statuses(h, me):
	h.send(200, [status_json(s) for s, _ in STATUSES])

@route('GET', r'/rest/api/2/avatar/project/system')
def avatars(h, me):
	h.send(200, {'system': [{'id': '10200', 'isSystemAvatar': True, 'isSelected': False, 'isDeletable': False, 'selected': False}]})

@route('GET', r'/rest/api/2/issuesecurityschemes')
def security_schemes(h, me):
	h.send(200, {'issueSecuritySchemes': SCHEME})

@route('GET', r'/rest/api/2/permissionscheme')
def permission_schemes(h, me):
	h.send(200, {'permissionSchemes': SCHEME})

@route('GET', r'/rest/api/2/notificationscheme')
def notification_schemes(h, me):
	h.send(200, {'startAt': 0, 'maxResults': 50, 'total': 1, 'isLast': True, 'values': SCHEME})

@route('POST', r'/rest/imsprojectsrest/1.0/projects/createProjectWithRef')
def create_project_with_ref(h, me):
	need_admin(me)
	b = h.json()
	ref = next((p for p in projects.values() if p['key'] == b.get('referenceProjectKey')), None)
	if ref is None:
		h.send(406, {'referenceProjectKey': "Reference project '%s' does not exist." % b.get('referenceProjectKey')})
		return
	p, errors = new_project(me, b.get('projectkey'), b.get('projectName'), b.get('assignee'), ref['type'], ref['category'],
			b.get('projectDescription'))
	if errors:
		h.send(406, errors)
		return
	p['fields'] = list(ref['fields'])
	h.send(200, int(p['id']))

def plugin_project(h):
	need_admin(h.me)
	b = h.json()
	p = projects.get(str(b.get('projectId')))
	if p is None:
		h.send(406, {'projectId': "Project '%s' does not exist." % b.get('projectId')})
	return p, b

@route('POST', r'/rest/imsprojectsrest/1.0/projects/addCustomFileds')
def add_custom_fields(h, me):
	p, b = plugin_project(h)
	if p:
		for name in b.get('filedNames') or []:
			fid = next((f for f in fields if fields[f]['name'] == name), None) or 'customfield_%d' % next(ids)
			fields.setdefault(fid, {'name': name})
			if fid not in p['fields']:
				p['fields'].append(fid)
		h.send(200, {fields[f]['name']: f for f in p['fields']})

@route('POST', r'/rest/imsprojectsrest/1.0/projects/addComponents')
def add_components(h, me):
	p, b = plugin_project(h)
	if p:
		for name, lead in (b.get('components') or {}).items():
			if lead and lead not in users:
				h.send(406, {name: "The component lead '%s' does not exist." % lead})
				return
			if not any(c['name'] == name for c in p['components']):
				p['components'].append({'id': str(next(ids)), 'name': name, 'description': '', 'lead': lead or None})
		h.send(200, [component_json(c) for c in p['components']])

@route('GET', r'/rest/api/2/issue/createmeta')
def create_meta(h, me):
	wanted_projects = set(filter(None, h.q.get('projectIds', '').split(',')))
	wanted_types = set(filter(None, h.q.get('issuetypeIds', '').split(',')))
	with_fields = 'projects.issuetypes.fields' in h.q.get('expand', '')
	out = []
	for p in projects.values():
		if can_browse(me, p) and (not wanted_projects or p['id'] in wanted_projects or p['key'] in wanted_projects):
			types = []
			for tid, tname in ISSUE_TYPES:
				if wanted_types and tid not in wanted_types:
					continue
				t = {'id': tid, 'name': tname, 'description': tname, 'subtask': False}
				if with_fields:
					t['fields'] = meta_fields(p, tid)
				types.append(t)
			out.append(dict(project_json(p), issuetypes=types))
	h.send(200, {'expand': 'projects', 'projects': out})

def meta_fields(p, tid):
	def field(name, required, kind, system=None, allowed=None, items=None, custom=None):
		schema = {'type': kind, 'system': system} if system else {'type': kind, 'custom': custom}
		if items:
			schema['items'] = items
		out = {'required': required, 'name': name, 'schema': schema}
		if allowed is not None:
			out['allowedValues'] = allowed
		return out
	out = {'summary': field('Summary', True, 'string', 'summary'),
			'issuetype': field('Issue Type', True, 'issuetype', 'issuetype', [named(ISSUE_TYPES, tid)]),
			'project': field('Project', True, 'project', 'project', [project_json(p)]),
			'description': field('Description', False, 'string', 'description'),
			'priority': field('Priority', False, 'priority', 'priority', [named(PRIORITIES, i) for i, _ in PRIORITIES]),
			'components': field('Component/s', False, 'array', 'components', [component_json(c) for c in p['components']], 'component'),
			'reporter': field('Reporter', True, 'user', 'reporter'), 'assignee': field('Assignee', False, 'user', 'assignee')}
	for fid in p['fields']:
		out[fid] = field(fields[fid]['name'], False, 'string', custom='com.atlassian.jira.plugin.system.customfieldtypes:textfield')
	return out

@route('POST', r'/rest/api/2/issue')
def create_issue(h, me):
	values = dict(h.json().get('fields') or {})
	ref = values.get('project') or {}
	try:
		p = browsable(me, ref.get('id') or ref.get('key'))
	except Fail:
		raise Fail(400, 'Specify a valid project ID or key')
	if 'issuetype' not in values:
		raise Fail(400, 'Specify an issue type')
	values.setdefault('reporter', {'name': me})
	t = now()
	p['count'] += 1
	i = {'id': str(next(ids)), 'key': '%s-%d' % (p['key'], p['count']), 'project': p['id'], 'status': STATUSES[0][0],
			'summary': None, 'description': None, 'issuetype': None, 'priority': PRIORITIES[1][0], 'components': [],
			'reporter': None, 'creator': me, 'assignee': None, 'created': t, 'updated': t, 'watchers': [me],
			'comments': [], 'attachments': [], 'worklogs': [], 'histories': [], 'custom': {}}
	try:
		set_fields(me, i, p, values, True)
	except Fail:
		p['count'] -= 1
		raise
	issues[i['id']] = i
	h.send(201, {'id': i['id'], 'key': i['key'], 'self': BASE + '/rest/api/2/issue/' + i['id']})

@route('GET', r'/rest/api/2/issue/([^/]+)')
def get_issue(h, me, ref):
	h.send(200, issue_json(me, find_issue(me, ref), h.q.get('fields'), h.q.get('expand', '')))

@route('PUT', r'/rest/api/2/issue/([^/]+)')
def update_issue(h, me, ref):
	i = find_issue(me, ref)
	values = dict(h.json().get('fields') or {})
	before = copy.deepcopy(i)
	try:
		record(me, i, set_fields(me, i, projects[i['project']], values, False))
	except Fail:
		i.update(before)
		raise
	h.send(204)

@route('GET', r'/rest/api/2/issue/([^/]+)/transitions')
def get_transitions(h, me, ref):
	i = find_issue(me, ref)
	h.send(200, {'expand': 'transitions', 'transitions': [{'id': '1%s' % s, 'name': n, 'to': status_json(s)}
			for s, n in STATUSES if s != i['status']]})

@route('POST', r'/rest/api/2/issue/([^/]+)/transitions')
def do_transition(h, me, ref):
	i = find_issue(me, ref)
	tid = str((h.json().get('transition') or {}).get('id'))
	target = next((s for s, _ in STATUSES if '1' + s == tid and s != i['status']), None)
	if target is None:
		raise Fail(400, "Transition id '%s' is not valid for this issue." % tid)
	old = i['status']
	i['status'] = target
	record(me, i, [{'field': 'status', 'fieldtype': 'jira', 'from': old, 'fromString': named(STATUSES, old)['name'],
			'to': target, 'toString': named(STATUSES, target)['name']}])
	h.send(204)

@route('GET', r'/rest/api/2/issue/([^/]+)/comment')
def list_comments(h, me, ref):
	i = find_issue(me, ref)
	seen = [c for c in i['comments'] if comment_visible(me, i, c)]
	order = h.q.get('orderBy', 'created')
	seen.sort(key=lambda c: (c['created'], int(c['id'])), reverse=order.startswith('-'))
	start, size = int(h.q.get('startAt', 0)), int(h.q.get('maxResults', 50))
	h.send(200, {'startAt': start, 'maxResults': size, 'total': len(seen), 'comments': [comment_json(c) for c in seen[start:start + size]]})

@route('POST', r'/rest/api/2/issue/([^/]+)/comment')
def add_comment(h, me, ref):
	i = find_issue(me, ref)
	b = h.json()
	if not b.get('body'):
		raise Fail(400, 'Comment body can not be empty!')
	vis = b.get('visibility')
	if vis and (vis.get('type') != 'role' or vis.get('value') not in dict(ROLES).values()):
		raise Fail(400, 'Role level specified is not valid')
	cid = str(next(ids))
	t = now()
	c = {'self': BASE + '/rest/api/2/issue/%s/comment/%s' % (i['id'], cid), 'id': cid, 'author': me, 'body': b['body'],
			'updateAuthor': me, 'created': t, 'updated': t, 'visibility': vis}
	i['comments'].append(c)
	record(me, i, [])
	h.send(201, comment_json(c))

def find_comment(me, ref, cid):
	i = find_issue(me, ref)
	c = next((c for c in i['comments'] if c['id'] == cid and comment_visible(me, i, c)), None)
	if c is None:
		raise Fail(404, "Can not find a comment for the id: %s." % cid)
	if c['author'] != me:
		need_admin(me)
	return i, c

@route('PUT', r'/rest/api/2/issue/([^/]+)/comment/(\d+)')
def update_comment(h, me, ref, cid):
	i, c = find_comment(me, ref, cid)
	body = h.json().get('body')
	if not body:
		raise Fail(400, 'Comment body can not be empty!')
	c.update(body=body, updateAuthor=me, updated=now())
	record(me, i, [])
	h.send(200, comment_json(c))

@route('DELETE', r'/rest/api/2/issue/([^/]+)/comment/(\d+)')
def delete_comment(h, me, ref, cid):
	i, c = find_comment(me, ref, cid)
	i['comments'].remove(c)
	record(me, i, [])
	h.send(204)

@route('GET', r'/rest/api/2/issue/([^/]+)/watchers')
def list_watchers(h, me, ref):
	i = find_issue(me, ref)
	h.send(200, {'self': BASE + '/rest/api/2/issue/%s/watchers' % i['key'], 'isWatching': me in i['watchers'],
			'watchCount': len(i['watchers']), 'watchers': [user_json(n) for n in i['watchers']]})

@route('POST', r'/rest/api/2/issue/([^/]+)/watchers')
def add_watcher(h, me, ref):
	i = find_issue(me, ref)
	name = need_user(h.json() if h.body.strip() else me)
	if name not in i['watchers']:
		i['watchers'].append(name)
	h.send(204)

@route('DELETE', r'/rest/api/2/issue/([^/]+)/watchers')
def remove_watcher(h, me, ref):
	i = find_issue(me, ref)
	name = need_user(h.q.get('username'))
	if name in i['watchers']:
		i['watchers'].remove(name)
	h.send(204)

@route('POST', r'/rest/api/2/issue/([^/]+)/worklog')
def add_worklog(h, me, ref):
	i = find_issue(me, ref)
	spent = str(h.json().get('timeSpent') or '').strip()
	parts = re.findall(r'(\d+(?:\.\d+)?)\s*([wdhm])', spent)
	if not parts or re.sub(r'(\d+(?:\.\d+)?)\s*([wdhm])|\s', '', spent):
		raise Fail(400, "Invalid time duration entered: '%s'" % spent)
	seconds = int(sum(float(n) * {'w': 144000, 'd': 28800, 'h': 3600, 'm': 60}[u] for n, u in parts))
	w = {'id': str(next(ids)), 'author': me, 'timeSpent': spent, 'seconds': seconds, 'created': now()}
	i['worklogs'].append(w)
	record(me, i, [{'field': 'timespent', 'fieldtype': 'jira', 'fromString': None, 'toString': str(seconds)}])
	h.send(201, worklog_json(w))

@route('POST', r'/rest/api/2/issue/([^/]+)/attachments')
def add_attachments(h, me, ref):
	i = find_issue(me, ref)
	message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
			b'Content-Type: ' + h.headers.get('Content-Type', '').encode() + b'\r\n\r\n' + h.body)
	added = []
	for part in message.iter_parts() if message.is_multipart() else []:
		if part.get_param('name', header='content-disposition') == 'file':
			a = {'id': str(next(ids)), 'issue': i['id'], 'filename': part.get_filename() or 'file', 'author': me,
					'created': now(), 'mimeType': part.get_content_type(), 'data': part.get_payload(decode=True) or b''}
			attachments[a['id']] = a
			i['attachments'].append(a['id'])
			added.append(attachment_json(a))
	if not added:
		raise Fail(400, 'No file was sent in the part named file')
	record(me, i, [{'field': 'Attachment', 'fieldtype': 'jira', 'fromString': None, 'toString': a['filename']} for a in added])
	h.send(200, added)

def find_attachment(me, aid):
	a = attachments.get(aid)
	if a is None:
		raise Fail(404, 'The attachment with id %s does not exist' % aid)
	return find_issue(me, a['issue']), a

@route('GET', r'/secure/attachment/(\d+)/[^/]*')
def download_attachment(h, me, aid):
	a = find_attachment(me, aid)[1]
	h.send(200, a['data'], a['mimeType'])

@route('DELETE', r'/rest/api/2/attachment/(\d+)')
def delete_attachment(h, me, aid):
	i, a = find_attachment(me, aid)
	if a['author'] != me:
		need_admin(me)
	i['attachments'].remove(aid)
	del attachments[aid]
	record(me, i, [{'field': 'Attachment', 'fieldtype': 'jira', 'fromString': a['filename'], 'toString': None}])
	h.send(204)

@route('GET', r'/rest/api/2/search')
def search(h, me):
	cond, (field, descending) = jql(h.q.get('jql', ''))
	if field not in ('created', 'updated', 'key'):
		raise Fail(400, "Not able to sort using field '%s'." % field)
	found = [i for i in issues.values() if can_browse(me, projects[i['project']]) and cond(i)]
	found.sort(key=lambda i: (i['created'] if field != 'updated' else i['updated'], int(i['id'])), reverse=descending)
	start, size = int(h.q.get('startAt', 0)), int(h.q.get('maxResults', 50))
	h.send(200, {'expand': 'names,schema', 'startAt': start, 'maxResults': size, 'total': len(found),
			'issues': [issue_json(me, i, h.q.get('fields'), h.q.get('expand', '')) for i in found[start:start + size]]})

class Handler(BaseHTTPRequestHandler):
	do_GET = lambda self: self.dispatch('GET')
	do_POST = lambda self: self.dispatch('POST')
	do_PUT = lambda self: self.dispatch('PUT')
	do_DELETE = lambda self: self.dispatch('DELETE')

	def read_body(self):
		if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':
			out = b''
			while True:
				size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
				if size == 0:
					while self.rfile.readline().strip():
						pass
					return out
				out += self.rfile.read(size)
				self.rfile.readline()
		return self.rfile.read(int(self.headers.get('Content-Length') or 0))

	def json(self):
		try:
			return json.loads(self.body or b'null')
		except ValueError:
			raise Fail(400, 'Unexpected character in the request body')

	def caller(self):
		auth = self.headers.get('Authorization', '')
		if auth.startswith('OAuth '):
			token = unquote(dict(re.findall(r'(\w+)="([^"]*)"', auth)).get('oauth_token', ''))
			if token in access_tokens:
				return access_tokens[token]
			self.send(401, b'oauth_problem=token_rejected', 'text/plain', {'WWW-Authenticate': 'OAuth oauth_problem="token_rejected"'})
			return None
		if auth.startswith('Basic '):
			name, _, password = base64.b64decode(auth[6:]).decode().partition(':')
			if name in users and users[name]['password'] == password:
				return name
		self.send(401, {'errorMessages': ['You are not authenticated. Authentication required to perform this operation.']})
		return None

	def dispatch(self, method):
		url = urlsplit(self.path)
		path = url.path.replace('/rest/api/latest/', '/rest/api/2/')
		self.q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
		self.body = self.read_body()
		for m, pattern, fn, anonymous in ROUTES:
			match = pattern.fullmatch(path)
			if m == method and match:
				try:
					with LOCK:
						self.me = None if anonymous else self.caller()
						if anonymous or self.me:
							fn(self, self.me, *[unquote(g) for g in match.groups()])
				except Fail as e:
					self.send(e.status, e.body)
				except Exception as e:
					self.send(500, {'errorMessages': [repr(e)], 'errors': {}})
				return
		self.send(404, {'errorMessages': ['No resource at %s %s' % (method, path)]})

	def send(self, status, body=None, kind='application/json;charset=UTF-8', headers=None):
		data = body if isinstance(body, bytes) else b'' if body is None else json.dumps(body).encode()
		self.send_response(status)
		for k, v in (headers or {}).items():
			self.send_header(k, v)
		if status != 204:
			self.send_header('Content-Type', kind)
			self.send_header('Content-Length', str(len(data)))
		self.end_headers()
		if status != 204:
			self.wfile.write(data)

if __name__ == '__main__':
	args = argparse.ArgumentParser(description=__doc__.split('\n')[0])
	args.add_argument('--port', type=int, default=8090)
	args.add_argument('--admin', default='admin:admin', help='NAME:PASSWORD of the administrator account')
	opts = args.parse_args()
	name, _, password = opts.admin.partition(':')
	users[name] = {'password': password, 'email': name + '@localhost', 'display': name, 'admin': True}
	BASE = 'http://127.0.0.1:%d' % opts.port
	print('Jira stand-in listening on', BASE, flush=True)
	ThreadingHTTPServer(('127.0.0.1', opts.port), Handler).serve_forever()
