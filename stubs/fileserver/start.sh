#!/usr/bin/env bash
# File server of the releases: Debian's openssh-server as a second sshd (sshd_config here) on
# FTP_SERVER_PORT_NUMBER, the account FTP_SERVER_ADMIN_NAME with FTP_SERVER_ADMIN_PASSWORD, and the
# central and customers folders, each read from the default settings. Run as root; safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
setting() { sed -n "s/^$1=//p" ../../002_cadence/src/main/resources/imsSettings.properties; }
user=$(setting FTP_SERVER_ADMIN_NAME)
if [ ! -x /usr/sbin/sshd ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq openssh-server >/dev/null
fi
[ -f /etc/ssh/ssh_host_ecdsa_key ] || ssh-keygen -q -t ecdsa -N '' -f /etc/ssh/ssh_host_ecdsa_key
id "$user" >/dev/null 2>&1 || useradd -m -s /bin/bash "$user"
echo "$user:$(setting FTP_SERVER_ADMIN_PASSWORD)" | chpasswd
for dir in "$(setting FTP_SERVER_CENTRAL_DB_PATH)" "$(setting FTP_SERVER_CUSTOMERS_DB_PATH)"; do
	mkdir -p "$dir"
	chown "$user:" "$dir"
done
if ! { [ -f /run/sshd-fileserver.pid ] && kill -0 "$(cat /run/sshd-fileserver.pid)" 2>/dev/null; }; then
	mkdir -p /run/sshd
	/usr/sbin/sshd -f "$PWD/sshd_config" -o "Port=$(setting FTP_SERVER_PORT_NUMBER)" -o "AllowUsers=$user"
fi
