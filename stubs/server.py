#!/usr/bin/env python3
"""Stand-in for the app's backend server: serves, on localhost, each endpoint that the app's API
interfaces name and a job calls, from data.json beside it, keeping what the app sends in memory.
Sending the OTP by SMS is a stand-in too: the server prints the code it would have texted.

    python3 stubs/server.py [port]      (8089 by default, the port of the app's base_url)
"""
import datetime
import json
import os
import random
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)
EXAMS = {exam["id"]: exam for exam in DATA["exams"]}
candidates, submissions, otps = [], [], {}


def user_ids():
    return {user["userid"] for user in DATA["operators"] + DATA["mobileUsers"]}


def as_minutes(seconds):
    return "%d:%02d" % divmod(max(seconds, 0), 60)


def do_login(q):
    for operator in DATA["operators"]:
        if operator["uname"] == q.get("uname") and operator["pwd"] == q.get("pwd", "").upper():
            return {"status": True, "userid": operator["userid"], "companyid": operator["companyid"]}
    return {"status": False}


def app_login(q):
    """A registered mobile with no otp gets a fresh code; with one, the code is checked."""
    user = next((u for u in DATA["mobileUsers"] if u["mob"] == q.get("username")), None)
    if user is None:
        return {"status": False}
    if not q.get("otp"):
        otps[user["mob"]] = "%06d" % random.randrange(10 ** 6)
        print("SMS to %s: your OTP is %s" % (user["mob"], otps[user["mob"]]), flush=True)
        return {"status": True}
    if otps.get(user["mob"]) != q["otp"]:
        return {"status": False}
    del otps[user["mob"]]
    return {"status": True, "data": user}


def user_registration(q):
    if not q.get("name") or not q.get("mob"):
        return {"status": False, "errormsg": {"message": "Name and mobile number are required"}}
    if any(u["mob"] == q["mob"] for u in DATA["mobileUsers"]):
        return {"status": False, "errormsg": {"message": "Mobile number is already registered"}}
    DATA["mobileUsers"].append(dict(q, userid=str(1 + max(int(i) for i in user_ids()))))
    return {"status": True}


def exam_list(q):
    if q.get("userIdStr") not in user_ids():
        return {"status": False}
    return {"status": True, "data": [
        {key: exam[key] for key in ("id", "examno", "examname", "duration", "mark", "instructions")}
        | {"noofquestions": str(len(exam["questions"]))} for exam in DATA["exams"]]}


def insert_candidate(q):
    if q.get("examID") not in EXAMS:
        return {"status": False}
    candidates.append({"userid": q.get("userIdStr"), "mob": q.get("mob"), "name": q.get("name"), "examID": q["examID"]})
    return {"status": True}


def question_list(q):
    """The exam for a candidate recorded against it, without the right answers."""
    exam = EXAMS.get(q.get("testID"))
    candidate = next((c for c in reversed(candidates) if c["examID"] == q.get("testID") and c["mob"] == q.get("mob")), None)
    if exam is None or candidate is None:
        return {"status": False}
    return {"status": True, "data": [{
        "name": candidate["name"], "mob": candidate["mob"], "examNo": exam["examno"], "examName": exam["examname"],
        "totalQuestions": str(len(exam["questions"])), "examDuration": exam["duration"],
        "testList": [{k: v for k, v in question.items() if k != "answer"} for question in exam["questions"]]}]}


def insert_exam(q):
    """Scores a submission: the "~"-joined lists hold, per question number, the answer text and
    the option id; "null" is not answered. durationTaken is the time that was left, as m:ss."""
    exam = EXAMS.get(q.get("examId"))
    if exam is None:
        return {"status": False}
    given = {number: (text, option) for number, text, option in
             zip(*(q.get(key, "").split("~") for key in ("questionid", "answerStr", "answerID")))}
    answers, counts = [], {"correct": 0, "wrong": 0, "null": 0}
    for number, question in enumerate(exam["questions"], 1):
        text, option = given.get(str(number), ("null", "null"))
        if question.get("textField"):
            value, right, right_answer = text, text.strip().lower() == question["answer"].lower(), question["answer"]
        else:
            value, right, right_answer = option, option == question["answer"], question["a" + question["answer"]]
        result = "null" if value == "null" else "correct" if right else "wrong"
        counts[result] += 1
        answers.append({"question": question["question"], "answer": "Not answered" if result == "null" else text,
                        "rightAnswer": right_answer})
    minutes, _, seconds = (q.get("durationTaken") or "0:0").partition(":")
    submissions.append({
        "id": str(len(submissions) + 1), "examID": exam["id"], "userName": q.get("userName"), "mobile": q.get("mobile"),
        "examName": exam["examname"], "examNo": exam["examno"], "examDate": datetime.date.today().isoformat(),
        "actualDuration": as_minutes(int(exam["duration"]) * 60),
        "takenDuration": as_minutes(int(exam["duration"]) * 60 - int(minutes) * 60 - int(seconds or 0)),
        "noofQuestions": str(len(exam["questions"])), "correctAnswerCount": str(counts["correct"]),
        "wrongAnsweredCount": str(counts["wrong"]), "notAnsweredCount": str(counts["null"]), "answers": answers})
    return {"status": True}


def exam_report(q):
    """Every submission, narrowed by nameLike, mobLike and examID where they are given."""
    return {"status": True, "data": [
        {k: v for k, v in s.items() if k != "answers"} for s in submissions
        if q.get("nameLike", "").lower() in (s["userName"] or "").lower()
        and q.get("mobLike", "") in (s["mobile"] or "") and q.get("examID") in (None, "", s["examID"])]}


def answer_list(q):
    s = next((s for s in submissions if s["id"] == q.get("testID")), None)
    if s is None:
        return {"status": False}
    return {"status": True, "data": [{"name": s["userName"], "examNo": s["examNo"], "examName": s["examName"],
                                      "totalQuestions": s["noofQuestions"], "testList": s["answers"]}]}


ROUTES = {"/login/dologin": do_login, "/app/login": app_login, "/app/userRegistration": user_registration,
          "/neuroone/getExamList": exam_list, "/neuroone/insertCandidatedetails": insert_candidate,
          "/neuroone/getQuestionList": question_list, "/neuroone/insertExam": insert_exam,
          "/neuroone/getExamReport": exam_report, "/neuroone/getAnswerList": answer_list}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self, form=""):
        url = urlparse(self.path)
        if url.path not in ROUTES:
            self.send_error(404)
            return
        query = {key: values[0] for key, values in parse_qs(url.query + "&" + form, keep_blank_values=True).items()}
        body = json.dumps(ROUTES[url.path](query)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        """The logins send their fields as a form in the body, not in the URL."""
        self.do_GET(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = HTTPServer(("localhost", port), Handler)
    print("Stub server on http://localhost:%d/" % port, flush=True)
    server.serve_forever()
