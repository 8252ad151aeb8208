/*
 * Covers the support-ticket screens against the stub. The list is reached from the drawer. A
 * ticket is created, then followed in the detail screen, whose replies refresh on a timer, and
 * finally closed from the list. staff() appends a "System" reply to a stub ticket and marks it
 * replied. replies() reads each reply row as its side and its text. color() reads a status badge's
 * fill. Further tests check logged-out screens, blank input, reply sides, status colours and error
 * answers.
 */
package com.hy2.shandian.ui.ticket

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.TicketFollow
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.ui.userbuy.click
import com.hy2.shandian.ui.userbuy.drawer
import com.hy2.shandian.ui.userbuy.next
import com.hy2.shandian.ui.userbuy.rows
import com.hy2.shandian.ui.userbuy.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import panelstub.Ticket
import panelstub.newToken
import panelstub.now
import start.Host
import java.time.Duration

class TicketTest : AppTest() {
    /**
     * Holds the server's monitor while changing the ticket, so the change cannot interleave with
     * other code that synchronizes on server. Status 2 is the replied state.
     */
    private fun staff(ticket: Ticket, content: String) = synchronized(server) {
        ticket.follow += TicketFollow(server.nextId(), ticket.id, "System", 2, content, now())
        ticket.status = 2
    }

    /** Each reply row as (side shown, content there). */
    private fun replies(detail: TicketDetailActivity) = detail.findViewById<RecyclerView>(R.id.recyclerViewReplies).rows().map {
        // A row counts as left when its left content view is visible. Otherwise its right content
        // is read.
        if (it.findViewById<View>(R.id.tvContentLeft).visibility == View.VISIBLE) "left" to it.text(R.id.tvContentLeft)
        else "right" to it.text(R.id.tvContentRight)
    }

    /**
     * The badge background must be a GradientDrawable with a colour set, or the cast or the !!
     * fails.
     */
    private fun color(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    @Test
    fun createReplyRefreshAndCloseATicket() {
        signedIn()
        val main = open(MainActivity::class.java).get()
        val listController = open(TicketListActivity::class.java, main.drawer(R.id.menu_ticket, TicketListActivity::class.java))
        val list = listController.get()
        // With no tickets, the empty view is visible with its message.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals("暂无工单", list.text(R.id.tvEmpty))

        list.click(R.id.fabCreateTicket)
        val create = open(TicketCreateActivity::class.java, list.next(TicketCreateActivity::class.java)).get()
        create.findViewById<EditText>(R.id.etTitle).setText("无法连接")
        create.findViewById<EditText>(R.id.etDescription).setText("日本节点超时")
        create.click(R.id.btnSubmit)
        assertEquals("工单提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(create.isFinishing)
        val ticket = server.tickets.single()
        assertEquals("日本节点超时", ticket.description)

        // Pausing and resuming the list makes it load again, so the new ticket appears as its only
        // row, with the open status.
        listController.pause().resume()
        Host.settle()
        var row = list.findViewById<RecyclerView>(R.id.recyclerView).rows().single()
        assertEquals(listOf("无法连接", "日本节点超时", "已开启"), listOf(R.id.tvTitle, R.id.tvDescription, R.id.tvStatus).map { row.text(it) })

        // A staff reply added before the detail screen opens makes the ticket show as replied,
        // with that reply on the left.
        staff(ticket, "请换节点")
        row.performClick()
        val detail = open(TicketDetailActivity::class.java, list.next(TicketDetailActivity::class.java)).get()
        assertEquals(listOf("无法连接", "已回复"), listOf(detail.text(R.id.tvTitle), detail.text(R.id.tvStatus)))
        assertEquals(listOf("left" to "请换节点"), replies(detail))
        detail.findViewById<EditText>(R.id.etReply).setText("换了也不行")
        detail.click(R.id.btnSend)
        // The user's reply is stored after the staff one with sender "User", and it shows on the
        // right.
        assertEquals(listOf("User" to "换了也不行"), ticket.follow.drop(1).map { it.from to it.content })
        assertEquals(listOf("left" to "请换节点", "right" to "换了也不行"), replies(detail))

        staff(ticket, "已修复")
        // Ten seconds of looper time let the detail screen pick up the second staff reply without
        // being reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        Host.settle()
        assertEquals("left" to "已修复", replies(detail).last())

        listController.pause().resume()
        Host.settle()
        row = list.findViewById<RecyclerView>(R.id.recyclerView).rows().single()
        // Closing asks for confirmation. After the positive button, the stub's status is 4 and the
        // row reads closed.
        row.findViewById<View>(R.id.btnCloseTicket).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(list.getString(R.string.close_ticket_confirm), shadowOf(confirm).message)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle()
        assertEquals(4, ticket.status)
        row = list.findViewById<RecyclerView>(R.id.recyclerView).rows().single()
        assertEquals("已关闭", row.text(R.id.tvStatus))
    }

    @Test
    fun loggedOutScreensAskToLogInAndClose() {
        // Logged out, the list toasts a request to log in and finishes. The detail screen also
        // finishes, even when given a ticket id.
        UserManager.logout()
        val list = open(TicketListActivity::class.java).get()
        assertEquals(list.getString(R.string.please_login_first), ShadowToast.getTextOfLatestToast())
        assertTrue(list.isFinishing)
        val detail = open(TicketDetailActivity::class.java,
            android.content.Intent().putExtra("extra_ticket_id", 7)).get()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun emptyFieldsAreRefused() {
        signedIn()
        val create = open(TicketCreateActivity::class.java).get()
        create.findViewById<EditText>(R.id.etDescription).setText("内容")
        // A title of spaces counts as empty. The title is checked before the description.
        create.findViewById<EditText>(R.id.etTitle).setText("  ")
        create.click(R.id.btnSubmit)
        assertEquals("请输入工单标题", ShadowToast.getTextOfLatestToast())
        create.findViewById<EditText>(R.id.etTitle).setText("标题")
        create.findViewById<EditText>(R.id.etDescription).setText(" ")
        create.click(R.id.btnSubmit)
        assertEquals("请输入工单内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server.tickets.isEmpty())

        // A ticket is seeded for the first user with no replies, so a blank reply can be shown to
        // add nothing.
        val ticket = Ticket(server.nextId(), server.users[0].id, "t", "d").also { server.tickets += it }
        val detail = open(TicketDetailActivity::class.java,
            android.content.Intent().putExtra("extra_ticket_id", ticket.id)).get()
        detail.findViewById<EditText>(R.id.etReply).setText("   ")
        detail.click(R.id.btnSend)
        assertEquals(detail.getString(R.string.please_input_reply), ShadowToast.getTextOfLatestToast())
        assertTrue(ticket.follow.isEmpty())
    }

    @Test
    fun onlySystemRepliesAreOnTheLeft() {
        val adapter = TicketReplyAdapter()
        // Only the exact sender "System" goes left, with the support label. "system" in lower
        // case, "User" and an empty sender all go right, with the user's label.
        adapter.setData(listOf("System", "system", "User", "").map { TicketFollow(1, 1, it, 1, it, 0) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each item is bound to a fresh holder without a RecyclerView and reduced to its visible
        // sides plus its sender label, e.g. "L:" followed by the left label for a left-only row.
        val sides = (0 until adapter.itemCount).map { i ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, i)
            val left = holder.itemView.findViewById<View>(R.id.tvContentLeft).visibility == View.VISIBLE
            val right = holder.itemView.findViewById<View>(R.id.tvContentRight).visibility == View.VISIBLE
            (if (left) "L" else "") + (if (right) "R" else "") + ":" + holder.itemView.text(if (left) R.id.tvFromLeft else R.id.tvFromRight)
        }
        assertEquals(listOf("L:客服", "R:我", "R:我", "R:我"), sides)
    }

    @Test
    fun statusTextAndBackgroundFollowTheStatus() {
        val user = signedIn()
        // Statuses 1, 2 and 4 are open, replied and closed. Each must show the same text and the
        // same one of the three colours below in both the list and the detail screen.
        val tickets = listOf(1, 2, 4).map { status ->
            Ticket(server.nextId(), user.id, "t$status", "d", status).also { server.tickets += it }
        }
        val rows = open(TicketListActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView).rows()
        val open = 0xFF43A047.toInt()
        val reply = 0xFFFB8C00.toInt()
        val closed = 0xFF9E9E9E.toInt()
        assertEquals(listOf("已开启" to open, "已回复" to reply, "已关闭" to closed),
            rows.map { it.text(R.id.tvStatus) to color(it.findViewById(R.id.tvStatus)) })

        val details = tickets.map {
            val detail = open(TicketDetailActivity::class.java,
                android.content.Intent().putExtra("extra_ticket_id", it.id)).get()
            detail.text(R.id.tvStatus) to color(detail.findViewById(R.id.tvStatus))
        }
        assertEquals(listOf("已开启", "已回复", "已关闭"), details.map { it.first })
        assertEquals(listOf(open, reply, closed), details.map { it.second })
    }

    @Test
    fun errorAnswersAreNeitherShownNorReportedAsDone() {
        val user = signedIn()
        val ticket = Ticket(server.nextId(), user.id, "t", "d", 1).also { server.tickets += it }
        val listController = open(TicketListActivity::class.java)
        val list = listController.get()
        val byId = android.content.Intent().putExtra("extra_ticket_id", ticket.id)
        val detail = open(TicketDetailActivity::class.java, byId).get()
        // Both screens loaded the ticket before it is removed from the stub, so the reply and the
        // close below get error answers.
        server.tickets -= ticket // gone on the server meanwhile
        detail.findViewById<EditText>(R.id.etReply).setText("还在吗")
        detail.click(R.id.btnSend)
        list.findViewById<RecyclerView>(R.id.recyclerView).rows().single().findViewById<View>(R.id.btnCloseTicket).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle()
        // Neither success toast may appear for an error answer.
        assertFalse(ShadowToast.showedToast(list.getString(R.string.reply_success)))
        assertFalse(ShadowToast.showedToast(list.getString(R.string.close_ticket_success)))
        // Reopening the detail screen for the missing ticket must not fail.
        open(TicketDetailActivity::class.java, byId) // its error answer leaves the screen empty
        // A new token ends the stub session, and the list's reload afterwards must not fail.
        user.token = newToken() // the session ends
        listController.pause().resume()
        Host.settle()
    }
}
