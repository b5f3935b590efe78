#!/usr/bin/env python3
"""Aspera stand-in: a small working replacement of the Aspera Shares and Node REST API, made from
what IMSAsperaUtils sends and reads (ASPERA_SHARES_URL).

  python3 stubs/aspera/aspera_standin.py [PORT [NODE_PATH]]     (defaults 9092, /tmp/cadence-ims/ftp)

Shares API (Basic auth ADMIN): GET, POST api/v1/data/local_users, PUT api/v1/data/local_users/ID,
POST api/v1/data/shares (directory relative to NODE_PATH, made when create_directory),
POST api/v1/data/shares/ID/user_permissions.
Node API: POST node_api/access_keys (Basic auth NODE; id and storage.path of a folder);
POST node_api/files/browse and node_api/files/download_setup, Basic auth either an access key
(id:secret, paths below its storage path) or a local user (username or email:password, paths
start with a share name that the user may browse or download).
Users, shares and keys are kept in memory; browse and download setup read the real folders.
"""
import base64, datetime, json, os, posixpath, re, secrets, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 9092
NODE_PATH = sys.argv[2] if len(sys.argv) > 2 else '/tmp/cadence-ims/ftp'
ADMIN = ('shares-admin', 'shares-secret')  # ASPERA_ADMIN, ASPERA_ADMIN_PWD
NODE = ('node-admin', 'node-secret')  # ASPERA_NODE_USERNAME, ASPERA_NODE_PASSWORD
NODE_ID = 1  # ASPERA_NODE_ID
users, shares, keys = {}, {}, {}  # user id -> user, share id -> share, key id -> key
lock = threading.Lock()


class Error(Exception):
	def __init__(self, status, reason):
		super().__init__(reason)
		self.status, self.reason = status, reason


def now():
	return datetime.datetime.now(datetime.timezone.utc).isoformat(timespec='seconds')


def item(path, real):
	st = os.stat(real)
	return {'path': path, 'basename': posixpath.basename(path) or '/',
			'type': 'folder' if os.path.isdir(real) else 'file', 'size': st.st_size,
			'mtime': datetime.datetime.fromtimestamp(st.st_mtime, datetime.timezone.utc).isoformat(timespec='seconds')}


class Handler(BaseHTTPRequestHandler):

	def creds(self):
		header = self.headers.get('Authorization', '')
		try:
			name, colon, password = base64.b64decode(header[6:]).decode().partition(':')
		except ValueError:
			return None
		return (name, password) if header.startswith('Basic ') and colon else None

	def need(self, pair):
		if self.creds() != pair:
			raise Error(401, 'Unauthorized')

	def body(self):
		try:
			return json.loads(self.rfile.read(int(self.headers.get('Content-Length') or 0)) or b'{}')
		except ValueError:
			raise Error(400, 'Bad JSON')

	def root(self, path, permission):
		"""The real folder and the path below it that the caller's credentials reach."""
		cred = self.creds() or ('', '')
		path = posixpath.normpath('/' + (path or '').lstrip('/'))
		key = keys.get(cred[0])
		if key and key['secret'] == cred[1]:
			return key['storage']['path'], path
		user = next((u for u in users.values() if cred[0] in (u['username'], u['email']) and u['password'] == cred[1]), None)
		if not user:
			raise Error(401, 'Unauthorized')
		name, _, rest = path[1:].partition('/')
		share = next((s for s in shares.values() if s['name'] == name), None)
		if not share or not share['permissions'].get(user['id'], {}).get(permission):
			raise Error(403, 'Forbidden')
		return os.path.join(NODE_PATH, share['directory']), '/' + rest

	def handle_call(self, method):
		path = self.path.split('?')[0].rstrip('/')
		with lock:
			if path == '/api/v1/data/local_users':
				self.need(ADMIN)
				if method == 'GET':
					return 200, [{k: v for k, v in u.items() if k != 'password'} for u in users.values()]
				data = self.body()
				if not data.get('username') or not data.get('password'):
					raise Error(422, 'username and password are required')
				if any(u['username'] == data['username'] for u in users.values()):
					raise Error(422, 'username taken')  # what the role change reads as an account that exists
				uid = len(users) + 1
				users[uid] = dict(data, id=uid, user_id=uid, created_at=now())
				return 201, {k: v for k, v in users[uid].items() if k != 'password'}
			m = re.fullmatch(r'/api/v1/data/local_users/(\d+)', path)
			if m and method == 'PUT':
				self.need(ADMIN)
				user = users.get(int(m.group(1)))
				if not user:
					raise Error(404, 'No such user')
				user.update({k: v for k, v in self.body().items() if k in ('password', 'email', 'first_name', 'last_name')})
				return 200, {k: v for k, v in user.items() if k != 'password'}
			if path == '/api/v1/data/shares' and method == 'POST':
				self.need(ADMIN)
				data = self.body()
				if data.get('node_id') != NODE_ID or not data.get('name') or not data.get('directory'):
					raise Error(422, 'node_id, name and directory are required')
				if any(s['name'] == data['name'] for s in shares.values()):
					raise Error(409, 'share name taken')
				real = os.path.join(NODE_PATH, data['directory'].strip('/'))
				if data.get('create_directory'):
					os.makedirs(real, exist_ok=True)
					parent = os.stat(os.path.dirname(real))
					if os.geteuid() == 0:  # the file server's account links releases into it
						os.chown(real, parent.st_uid, parent.st_gid)
				if not os.path.isdir(real):
					raise Error(422, 'No such directory')
				sid = len(shares) + 1
				shares[sid] = {'id': sid, 'node_id': NODE_ID, 'name': data['name'],
							'directory': data['directory'].strip('/'), 'created_at': now(), 'permissions': {}}
				return 201, {k: v for k, v in shares[sid].items() if k != 'permissions'}
			m = re.fullmatch(r'/api/v1/data/shares/(\d+)/user_permissions', path)
			if m and method == 'POST':
				self.need(ADMIN)
				share, data = shares.get(int(m.group(1))), self.body()
				if not share:
					raise Error(404, 'No such share')
				if data.get('user_id') not in users:
					raise Error(422, 'No such user')
				share['permissions'][data['user_id']] = data
				return 201, dict(data, share_id=share['id'])
			if path == '/node_api/access_keys' and method == 'POST':
				self.need(NODE)
				data = self.body()
				storage = data.get('storage') or {}
				if not data.get('id') or storage.get('type') != 'local' or not os.path.isdir(storage.get('path') or ''):
					raise Error(400, 'id and an existing local storage path are required')
				if data['id'] in keys:
					raise Error(409, 'access key exists')
				keys[data['id']] = {'id': data['id'], 'secret': secrets.token_urlsafe(24), 'storage': storage}
				return 200, keys[data['id']]
			if path == '/node_api/files/browse' and method == 'POST':
				top, rel = self.root(self.body().get('path'), 'browse_permission')
				real = os.path.join(top, rel.lstrip('/'))
				if not os.path.exists(real):
					raise Error(404, 'No such file or folder')
				names = sorted(os.listdir(real)) if os.path.isdir(real) else []
				items = [item(posixpath.join(rel, n), os.path.join(real, n)) for n in names]
				return 200, {'self': item(rel, real), 'items': items, 'item_count': len(items), 'total_count': len(items)}
			if path == '/node_api/files/download_setup' and method == 'POST':
				specs = []
				for request in self.body().get('transfer_requests') or []:
					paths = ((request or {}).get('transfer_request') or {}).get('paths') or []
					try:
						found = [self.root(p.get('source'), 'download_permission') for p in paths]
						missing = [rel for top, rel in found if not os.path.exists(os.path.join(top, rel.lstrip('/')))]
						if not found or missing:
							raise Error(404, 'No such file or folder: ' + ', '.join(missing))
						if len({top for top, rel in found}) > 1:
							raise Error(400, 'Sources in more than one share')
						specs.append({'transfer_spec': {
							'direction': 'receive', 'remote_host': self.headers.get('Host', '').split(':')[0],
							'source_root': found[0][0], 'paths': [{'source': rel} for top, rel in found]}})
					except Error as e:
						if e.status == 401:
							raise
						specs.append({'error': {'code': e.status, 'reason': e.reason}})
				return 200, {'transfer_specs': specs}
		raise Error(404, 'No such endpoint')

	def answer(self, method):
		try:
			status, result = self.handle_call(method)
		except Error as e:
			status, result = e.status, {'error': {'code': e.status, 'reason': e.reason}}
		data = json.dumps(result).encode()
		self.send_response(status)
		self.send_header('Content-Type', 'application/json')
		self.send_header('Content-Length', str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def do_GET(self):
		self.answer('GET')

	def do_POST(self):
		self.answer('POST')

	def do_PUT(self):
		self.answer('PUT')


if __name__ == '__main__':
	print('Aspera stand-in on 127.0.0.1:%d, node folder %s' % (PORT, NODE_PATH), flush=True)
	ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
