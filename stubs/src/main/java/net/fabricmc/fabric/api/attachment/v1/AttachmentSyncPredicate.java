// Stand-in for Fabric API: which clients an attachment syncs to; syncing is the game's and is left out.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentSyncPredicate {
	static AttachmentSyncPredicate all() {
		return new AttachmentSyncPredicate() {};
	}
}
