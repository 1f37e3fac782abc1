// Stand-in for the company backend's endpoints of one area (see Server); filled in by its issue.
package backend;

class Attendance {

    static void register(Server s) {
    }
}
